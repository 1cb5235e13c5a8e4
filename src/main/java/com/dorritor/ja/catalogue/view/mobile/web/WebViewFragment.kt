/*
 * Shows a page in a WebView under a title. Both come from arguments that newInstance writes under
 * private keys, and the analytics and payment values are stored alongside them.
 */
package com.dorritor.ja.catalogue.view.mobile.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorritor.`in`.catalogue.R

/** Loads its URL in a WebView under its title; it keeps every argument it is handed. */
class WebViewFragment : Fragment(R.layout.fragment_web_view) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing title shows as empty text, since setting a TextView's text to null leaves it
        // empty.
        view.findViewById<TextView>(R.id.title)!!.text = requireArguments().getString(ARG_TITLE)
        // The url must be set, or the !! throws before loading. The page loads afresh from it each
        // time the view is created, as after recreation.
        view.findViewById<WebView>(R.id.web_view)!!.loadUrl(requireArguments().getString(ARG_URL)!!)
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_SCREEN_NAME = "screen_name"
        private const val ARG_CATEGORY = "category"
        private const val ARG_FROM_PAYMENT = "from_payment"

        /** [screenName] and [category] name the page to analytics; [fromPayment] tells a page the payment flow opened. */
        fun newInstance(url: String, title: String, screenName: String, category: String, fromPayment: Boolean): WebViewFragment =
            WebViewFragment().apply {
                // Values kept as arguments outlive recreation of the fragment, unlike constructor
                // fields.
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_TITLE, title)
                    putString(ARG_SCREEN_NAME, screenName)
                    putString(ARG_CATEGORY, category)
                    putBoolean(ARG_FROM_PAYMENT, fromPayment)
                }
            }
    }
}
