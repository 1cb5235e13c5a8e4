/*
 * Builds the product search screen with its inputs stored in a Bundle, so they outlive recreation
 * of the fragment.
 */
package com.dorritor.ja.catalogue.view.mobile.productsearch

import android.os.Bundle
import androidx.fragment.app.Fragment
import search.Aggregations

/** The product search, root of ProductSearchActivity's stack; it keeps what it is handed as its arguments. */
class ProductSearchFragment : Fragment() {
    companion object {
        fun newInstance(fromDeepLink: Boolean, presetAggregations: Aggregations.Preset?, key: String) = ProductSearchFragment().apply {
            arguments = Bundle().apply {
                putBoolean("from_deep_link", fromDeepLink)
                // A null preset is stored as null, and Aggregations.Preset must be Serializable
                // for this call to compile.
                putSerializable("preset_aggregations", presetAggregations)
                putString("key", key)
            }
        }
    }
}
