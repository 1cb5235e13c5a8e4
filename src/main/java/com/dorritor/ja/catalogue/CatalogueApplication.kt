/*
 * Owns the app's Dagger graph. onCreate builds it and fills the injector and worker factory
 * fields, and from then on each qualifying activity is injected during its creation. WorkManager
 * takes its worker factory from the same graph.
 */
package com.dorritor.ja.catalogue

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.Configuration
import com.dorritor.ja.catalogue.di.AppWorkerFactory
import com.dorritor.ja.catalogue.di.AppModule
import com.dorritor.ja.catalogue.di.DaggerAppComponent
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Builds the Dagger graph and injects every activity that is a [HasAndroidInjector] as it is created. */
class CatalogueApplication : Application(), HasAndroidInjector, Configuration.Provider {

    /**
     * This field and workerFactory are replaced on every inject call, so anything injected
     * afterwards comes from the newest graph.
     */
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var workerFactory: AppWorkerFactory

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate comes before any activity's onCreate, so the graph exists before
        // the first injection.
        inject(AppModule())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // runs inside the activity's super.onCreate, before it reads its injected fields
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // AndroidInjection.inject throws when ActivityBindings lists no injector for the
                // activity's class. Activities that are not a HasAndroidInjector get no fields
                // from here.
                if (activity is HasAndroidInjector) AndroidInjection.inject(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** (Re)builds the graph from [module]. */
    fun inject(module: AppModule) {
        // Callers may pass an AppModule with other flags, APIs or update service. A WorkManager
        // that has already started keeps the factory it first read.
        DaggerAppComponent.builder().application(this).appModule(module).build().inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /** WorkManager starts itself with this when the app first asks for it: workers are built from the graph. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
