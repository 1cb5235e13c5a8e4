/*
 * Checks that the web activity turns its two intent extras into one page fragment in the
 * container, with the title shown and the URL loaded into its WebView, and that without a URL
 * extra it adds no fragment and the container has no children.
 */
package com.dorritor.ja.catalogue.view.mobile.web

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * setup() drives the activity through create, start and resume before returning it.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

    @Test
    fun loadsTheRequestedUrlUnderItsTitle() {
        val url = "https://www.shop.example/jp/help"
        val activity = start(Intent().putExtra("key_request_url", url).putExtra("key_web_view_title", "Help"))
        // single() fails the test if the activity added no fragment or more than one.
        val page = activity.supportFragmentManager.fragments.single() as WebViewFragment
        assertEquals(R.id.container, page.id)
        assertEquals("Help", page.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(url, shadowOf(page.requireView().findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
    }

    @Test
    fun leavesTheContainerEmptyWithoutAUrl() {
        val activity = start(Intent())
        assertEquals(0, activity.supportFragmentManager.fragments.size)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.container)!!.childCount)
    }
}
