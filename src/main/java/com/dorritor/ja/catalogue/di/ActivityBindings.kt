package com.dorritor.ja.catalogue.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import appupdate.FlexibleUpdateViewModel
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity
import com.dorritor.ja.catalogue.view.mobile.startup.StartupActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import linking.DeepLinkViewModel

/** One injector per screen; a screen that navigates also binds itself as the [AppCompatActivity]. */
@Module
abstract class ActivityBindings {
    @ContributesAndroidInjector(modules = [StartupModule::class]) abstract fun startupActivity(): StartupActivity
    @ContributesAndroidInjector abstract fun reviewListActivity(): ReviewListActivity
    @ContributesAndroidInjector(modules = [DeepLinkModule::class]) abstract fun deepLinkActivity(): DeepLinkActivity

    @Module abstract class StartupModule { @Binds abstract fun activity(activity: StartupActivity): AppCompatActivity }
    @Module abstract class DeepLinkModule {
        @Binds abstract fun activity(activity: DeepLinkActivity): AppCompatActivity
        @Binds @IntoMap @ClassKey(DeepLinkViewModel::class) abstract fun deepLinkViewModel(viewModel: DeepLinkViewModel): ViewModel
        @Binds @IntoMap @ClassKey(FlexibleUpdateViewModel::class) abstract fun flexibleUpdateViewModel(viewModel: FlexibleUpdateViewModel): ViewModel
    }
}
