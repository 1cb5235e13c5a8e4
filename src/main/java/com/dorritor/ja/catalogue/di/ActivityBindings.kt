package com.dorritor.ja.catalogue.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity
import com.dorritor.ja.catalogue.view.mobile.startup.StartupActivity
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import com.quamenix.uqpay.screens.paycard.PaymentCardFragment
import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.android.ContributesAndroidInjector
import paycard.PaymentCardViewModel

/** One injector per screen; a screen that navigates also binds itself as the [AppCompatActivity]. */
@Module
abstract class ActivityBindings {
    @ContributesAndroidInjector(modules = [StartupModule::class]) abstract fun startupActivity(): StartupActivity
    @ContributesAndroidInjector abstract fun reviewListActivity(): ReviewListActivity

    @Module abstract class StartupModule { @Binds abstract fun activity(activity: StartupActivity): AppCompatActivity }

    /** Bound only inside a screen's injector: what a screen's helpers show their dialogs on. */
    @BindsOptionalOf abstract fun optionalActivity(): AppCompatActivity

    @ContributesAndroidInjector internal abstract fun dPayRegistrationActivity(): DPayRegistrationActivity
    @ContributesAndroidInjector internal abstract fun bankRegistrationActivity(): BankRegistrationActivity
    @ContributesAndroidInjector internal abstract fun cardRegistrationActivity(): CardRegistrationActivity
    @ContributesAndroidInjector abstract fun cardListActivity(): CardListActivity
    @ContributesAndroidInjector(modules = [PaymentOnboardingModule::class])
    abstract fun paymentOnboardingActivity(): com.quamenix.uqpay.screens.onboarding.OnboardingActivity

    @Module abstract class PaymentOnboardingModule {
        @Binds abstract fun activity(activity: com.quamenix.uqpay.screens.onboarding.OnboardingActivity): AppCompatActivity
    }

    @ContributesAndroidInjector(modules = [PaymentCardModule::class]) abstract fun paymentCardFragment(): PaymentCardFragment

    @Module abstract class PaymentCardModule {
        @Binds abstract fun viewModelFactory(factory: PaymentCardViewModel.Factory): ViewModelProvider.Factory
    }
}
