// Stands in for the fragment-navigation library com.ncapdevi:frag-nav (see FragNavController.kt).
package com.ncapdevi.fragnav

/** Options for a [FragNavController]'s transactions, made with [newBuilder]. */
class FragNavTransactionOptions private constructor(builder: Builder) {

    /** Pops with these options run even after the activity's state is saved. */
    val popEnabled = builder.popEnabled

    class Builder {
        var popEnabled = false

        fun build() = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
