/*
 * Hosts one web page fragment. On creation it inflates the activity layout through data binding
 * and reads the URL and title extras from the launching intent. It adds a WebViewFragment to the
 * layout's container only when a URL extra is present. It also returns the injected Dagger
 * dispatcher as its injector.
 */
package com.dorritor.ja.catalogue.view.mobile.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.ActivityWebviewBinding
import javax.inject.Inject

class WebViewActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private val requestUrl: Lazy<String?> = lazy { intent.getStringExtra("key_request_url") }
    private val webViewTitle: Lazy<String?> = lazy { intent.getStringExtra("key_web_view_title") }
    private lateinit var binding: ActivityWebviewBinding

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        // With no URL extra the container stays empty; a missing title is passed as an empty
        // string.
        requestUrl.value?.let { url: String ->
            val fragment = WebViewFragment.newInstance(url, webViewTitle.value.orEmpty(), "", "", false)
            supportFragmentManager.beginTransaction().add(binding.container.id, fragment).commit()
        }
    }
}
