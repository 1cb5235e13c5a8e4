package com.dorritor.ja.catalogue.di

import androidx.appcompat.app.AppCompatActivity
import com.dorritor.ja.catalogue.view.mobile.nativelogin.NativeLoginActivity
import com.dorritor.ja.catalogue.view.mobile.startupconsent.StartupConsentActivity
import com.dorritor.ja.catalogue.view.mobile.store.StoreActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import com.dorritor.ja.catalogue.view.mobile.product.styling.StylingDetailActivity
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity
import com.dorritor.ja.catalogue.view.mobile.startup.StartupActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** One injector per screen; a screen that navigates also binds itself as the [AppCompatActivity]. */
@Module
abstract class ActivityBindings {
    @ContributesAndroidInjector(modules = [StartupModule::class]) abstract fun startupActivity(): StartupActivity
    @ContributesAndroidInjector abstract fun reviewListActivity(): ReviewListActivity
    @ContributesAndroidInjector abstract fun nativeLoginActivity(): NativeLoginActivity
    @ContributesAndroidInjector abstract fun startupConsentActivity(): StartupConsentActivity
    @ContributesAndroidInjector abstract fun storeActivity(): StoreActivity
    @ContributesAndroidInjector abstract fun webViewActivity(): WebViewActivity
    @ContributesAndroidInjector abstract fun withdrawnActivity(): WithdrawnActivity
    @ContributesAndroidInjector abstract fun stylingDetailActivity(): StylingDetailActivity

    @Module abstract class StartupModule { @Binds abstract fun activity(activity: StartupActivity): AppCompatActivity }
}
