/*
 * Collects view models into a class-keyed map of providers that ViewModelFactory reads; each entry
 * is a constructor-injected class filed under its own class.
 */
package com.dorritor.ja.catalogue.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import di.ViewModelFactory
import ol.NewOnboardingViewModel
import ol.OnboardingViewModel
import paycard.PaymentCardViewModel

/** The view models the app's [ViewModelProvider.Factory] creates, each under its class. */
@Module
abstract class ViewModelBindings {
    /**
     * Screens that ask for a ViewModelProvider.Factory get ViewModelFactory.
     */
    @Binds abstract fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Each class key may appear only once per component; a second entry for the same key fails the
     * Dagger build.
     */
    @Binds @IntoMap @ClassKey(NewOnboardingViewModel::class) abstract fun newOnboarding(viewModel: NewOnboardingViewModel): ViewModel
    @Binds @IntoMap @ClassKey(OnboardingViewModel::class) abstract fun onboarding(viewModel: OnboardingViewModel): ViewModel
    @Binds @IntoMap @ClassKey(PaymentCardViewModel::class) abstract fun paymentCard(viewModel: PaymentCardViewModel): ViewModel
}
