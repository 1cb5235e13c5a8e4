package model

/** A product of the catalogue. */
data class Product(val id: String?, val name: String?)
