/*
 * Declares the root Dagger graph; the listed modules supply every app-wide binding, and inject
 * fills CatalogueApplication's fields.
 */
package com.dorritor.ja.catalogue.di

import android.app.Application
import com.dorritor.ja.catalogue.CatalogueApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton
import payment.InMemoryPaymentServer
import core.InMemoryNotificationServer

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, ActivityBindings::class, ViewModelBindings::class,
    InMemoryPaymentServer.Binding::class, WorkerBindings::class, InMemoryNotificationServer.Binding::class])
interface AppComponent {
    fun inject(application: CatalogueApplication)

    @Component.Builder
    interface Builder {
        // Every Application parameter, such as the one AppModule.sharedPreferences takes, receives
        // this instance.
        @BindsInstance fun application(application: Application): Builder
        fun appModule(module: AppModule): Builder
        fun build(): AppComponent
    }
}
