/*
 * Shows the activity_home layout and nothing more.
 */
package com.dorritor.ja.catalogue.view.mobile.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorritor.`in`.catalogue.R

/** The home screen. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // HomeActivity is not a HasAndroidInjector, so the application's callback injects nothing
        // here.
        setContentView(R.layout.activity_home)
    }
}
