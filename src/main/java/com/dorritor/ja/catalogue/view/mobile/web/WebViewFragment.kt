package com.dorritor.ja.catalogue.view.mobile.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Loads its URL in a WebView. */
class WebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(requireContext()).apply { loadUrl(requireArguments().getString("url")!!) }

    companion object {
        fun newInstance(url: String, title: String, first: String, second: String, flag: Boolean) = WebViewFragment().apply {
            arguments = bundleOf("url" to url, "title" to title, "first" to first, "second" to second, "flag" to flag)
        }
    }
}
