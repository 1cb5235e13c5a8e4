/*
 * Lets workers take objects from the graph. Each worker class is bound to a ChildWorkerFactory in
 * a class-keyed map, and AppWorkerFactory picks the entry whose class name matches the one
 * WorkManager asks for.
 */
package com.dorritor.ja.catalogue.di

import analytics.AppsFlyerManager
import android.content.Context
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.dorritor.ja.catalogue.notification.FcmWorker
import core.ChildWorkerFactory
import core.NotificationUseCase
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Inject
import javax.inject.Provider
import preferences.AccountPreferences

/** One [ChildWorkerFactory] per worker that needs the graph, keyed by the worker's class. */
@Module
class WorkerBindings {
    /**
     * NotificationUseCase arrives as a Provider, so it is obtained when the factory calls get
     * rather than when the map is built. A fresh Factory is made each time the map's provider is
     * read.
     */
    @Provides @IntoMap @ClassKey(FcmWorker::class)
    fun fcmWorker(notificationUseCase: Provider<NotificationUseCase>, appsFlyerManager: AppsFlyerManager,
                  accountPreferences: AccountPreferences): ChildWorkerFactory =
        FcmWorker.Factory(notificationUseCase, appsFlyerManager, accountPreferences)
}

/** Builds each worker through the factory bound for its class; WorkManager builds the others itself. */
class AppWorkerFactory @Inject constructor(
    private val factories: Map<Class<*>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>,
) : WorkerFactory() {
    /**
     * Matches on Class.name: a request for FcmWorker's full name finds that key, and an unknown
     * name yields null.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
        factories.entries.firstOrNull { it.key.name == workerClassName }?.value?.get()?.create(appContext, workerParameters)
}
