/*
 * Hands the graph whatever values the module was built with, so a caller of
 * CatalogueApplication.inject can swap the flags, the deep-link API or the update service. A bare
 * AppModule() gives in-memory deep links, the store update service and account registration off.
 */
package com.dorritor.ja.catalogue.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import appupdate.AppUpdateService
import appupdate.StoreAppUpdateService
import config.FeatureFlagsConfiguration
import dagger.Module
import dagger.Provides
import linking.DeepLinkApi
import linking.InMemoryDeepLinkApi

/** App-wide values; the feature flags are chosen by whoever builds the graph. */
@Module
class AppModule(
    private val featureFlags: FeatureFlagsConfiguration = FeatureFlagsConfiguration(),
    private val deepLinkApi: DeepLinkApi = InMemoryDeepLinkApi(),
    private val appUpdateService: AppUpdateService = StoreAppUpdateService()
) {

    /**
     * Every injection gets this same instance, so its flags read the same app-wide.
     */
    @Provides fun featureFlagsConfiguration(): FeatureFlagsConfiguration = featureFlags

    /**
     * Every injection reads the same catalogue preferences file, which is private to the app.
     */
    @Provides fun sharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("catalogue", Context.MODE_PRIVATE)

    @Provides fun deepLinkApi(): DeepLinkApi = deepLinkApi

    @Provides fun appUpdateService(): AppUpdateService = appUpdateService
}
