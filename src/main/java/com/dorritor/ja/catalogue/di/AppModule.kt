package com.dorritor.ja.catalogue.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import config.FeatureFlagsConfiguration
import dagger.Module
import dagger.Provides

/** App-wide values; the feature flags are chosen by whoever builds the graph. */
@Module
class AppModule(private val featureFlags: FeatureFlagsConfiguration = FeatureFlagsConfiguration()) {

    @Provides fun featureFlagsConfiguration(): FeatureFlagsConfiguration = featureFlags

    @Provides fun sharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("catalogue", Context.MODE_PRIVATE)
}
