package com.dorritor.ja.catalogue.di

import androidx.appcompat.app.AppCompatActivity
import com.dorritor.ja.catalogue.view.mobile.onboarding.NewOnboardingActivity
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingActivity
import com.dorritor.ja.catalogue.view.mobile.startup.StartupActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** One injector per screen; a screen that navigates also binds itself as the [AppCompatActivity]. */
@Module
abstract class ActivityBindings {
    @ContributesAndroidInjector(modules = [StartupModule::class]) abstract fun startupActivity(): StartupActivity
    @ContributesAndroidInjector abstract fun newOnboardingActivity(): NewOnboardingActivity
    @ContributesAndroidInjector abstract fun onboardingActivity(): OnboardingActivity

    @Module abstract class StartupModule { @Binds abstract fun activity(activity: StartupActivity): AppCompatActivity }
}
