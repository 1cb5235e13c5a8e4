/*
 * Holds the properties block of a CMS result as Gson reads it from JSON. Each key becomes a
 * nullable String, and @SerializedName maps keys with double underscores or spaces onto
 * Kotlin-style names.
 */
package com.quamenix.data.navigation.entity

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so a key that is missing from the JSON, or sent as null, leaves its
 * field null. categoryId has no annotation, so it is matched under its own name.
 */
data class PropertiesEr(
    @SerializedName("__cathyCreatedAt")
    val cathyCreatedAt: String?,
    @SerializedName("languageId")
    val languageId: String?,
    @SerializedName("brandId")
    val brandId: String?,
    @SerializedName("__catalogVersion")
    val catalogVersion: String?,
    @SerializedName("__cathyNode")
    val cathyNode: String?,
    @SerializedName("__cathyUpdatedAt")
    val cathyUpdatedAt: String?,
    @SerializedName("__configBrand")
    val configBrand: String?,
    @SerializedName("__configLanguage")
    val configLanguage: String?,
    @SerializedName("__configRegion")
    val configRegion: String?,
    @SerializedName("__configTarget")
    val configTarget: String?,
    @SerializedName("levelId")
    val levelId: String?,
    @SerializedName("regionId")
    val regionId: String?,
    @SerializedName("title")
    val title: String?,
    val categoryId: String?,
    @SerializedName("__cathyDoc")
    val cathyDoc: String?,
    @SerializedName("classesId")
    val classesId: String?,
    @SerializedName("__configPreviewUrl")
    val configPreviewUrl: String?,
    @SerializedName("Non global sync")
    val nonGlobalSync: String?,
    @SerializedName("Version")
    val version: String?
)
