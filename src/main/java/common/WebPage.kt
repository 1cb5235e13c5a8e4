/*
 * Shows a title and loads a URL in a WebView, both read from the arguments that create writes;
 * subclasses reuse the same layout and keys.
 */
package common

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorritor.`in`.catalogue.R

/** A web page: shows its `title` argument and loads its `url` argument. */
open class WebPage : Fragment(R.layout.lib_payment_fragment_web_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing title shows as empty text, and a missing url makes the !! throw before any
        // load.
        view.findViewById<TextView>(R.id.web_page_title)!!.text = requireArguments().getString("title")
        view.findViewById<WebView>(R.id.web_page_view)!!.loadUrl(requireArguments().getString("url")!!)
    }

    companion object {
        /** [flag] is kept with the arguments: nothing in the app says what it changes. */
        fun create(url: String, title: String, flag: Boolean) =
            WebPage().apply {
                // Kept as arguments, these values outlive recreation, and the page loads again
                // from url each time its view is built.
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                    putBoolean("flag", flag)
                }
            }
    }
}
