/*
 * Declares a child injector for each screen, service and fragment that the app injects; the
 * app-wide DispatchingAndroidInjector finds each one by the class of the instance. A module named
 * in an injector's annotation adds bindings that only that screen sees: an AppCompatActivity
 * binding for the startup, payment onboarding and deep-link screens, plus the deep-link screen's
 * two extra view models. Every child injector inherits everything else from the root graph.
 */
package com.dorritor.ja.catalogue.di

import androidx.appcompat.app.AppCompatActivity
import com.dorritor.ja.catalogue.view.mobile.cart.CartActivity
import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity
import com.dorritor.ja.catalogue.view.mobile.personalization.personalizedstore.PersonalizedStoreActivity
import com.dorritor.ja.catalogue.view.mobile.productsearch.ProductSearchActivity
import androidx.lifecycle.ViewModel
import appupdate.FlexibleUpdateViewModel
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import com.dorritor.ja.catalogue.view.mobile.nativelogin.NativeLoginActivity
import com.dorritor.ja.catalogue.view.mobile.startupconsent.StartupConsentActivity
import com.dorritor.ja.catalogue.view.mobile.store.StoreActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import com.dorritor.ja.catalogue.view.mobile.product.styling.StylingDetailActivity
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity
import com.dorritor.ja.catalogue.view.mobile.onboarding.NewOnboardingActivity
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingActivity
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
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import linking.DeepLinkViewModel

/** One injector per screen; a screen that navigates also binds itself as the [AppCompatActivity]. */
@Module
abstract class ActivityBindings {
    /**
     * The startup screen's module binds the activity as AppCompatActivity. The sixteen screens
     * after it have no module, so their injectors hold an empty Optional<AppCompatActivity>.
     */
    @ContributesAndroidInjector(modules = [StartupModule::class]) abstract fun startupActivity(): StartupActivity
    @ContributesAndroidInjector abstract fun reviewListActivity(): ReviewListActivity
    @ContributesAndroidInjector abstract fun newOnboardingActivity(): NewOnboardingActivity
    @ContributesAndroidInjector abstract fun onboardingActivity(): OnboardingActivity
    @ContributesAndroidInjector abstract fun cartActivity(): CartActivity
    @ContributesAndroidInjector abstract fun forceUpdateActivity(): ForceUpdateActivity
    @ContributesAndroidInjector abstract fun maintenanceModeActivity(): MaintenanceModeActivity
    @ContributesAndroidInjector abstract fun accountRegistrationActivity(): AccountRegistrationActivity
    @ContributesAndroidInjector abstract fun newWebLoginActivity(): NewWebLoginActivity
    @ContributesAndroidInjector abstract fun personalizedStoreActivity(): PersonalizedStoreActivity
    @ContributesAndroidInjector abstract fun productSearchActivity(): ProductSearchActivity
    @ContributesAndroidInjector abstract fun nativeLoginActivity(): NativeLoginActivity
    @ContributesAndroidInjector abstract fun startupConsentActivity(): StartupConsentActivity
    @ContributesAndroidInjector abstract fun storeActivity(): StoreActivity
    @ContributesAndroidInjector abstract fun webViewActivity(): WebViewActivity
    @ContributesAndroidInjector abstract fun withdrawnActivity(): WithdrawnActivity
    @ContributesAndroidInjector abstract fun stylingDetailActivity(): StylingDetailActivity

    /**
     * Binds the StartupActivity being injected, not a new instance, so helpers that take an
     * AppCompatActivity act on that very screen.
     */
    @Module abstract class StartupModule { @Binds abstract fun activity(activity: StartupActivity): AppCompatActivity }

    /** Bound only inside a screen's injector: what a screen's helpers show their dialogs on. */
    @BindsOptionalOf abstract fun optionalActivity(): AppCompatActivity

    /**
     * These registration screens get no module either, so a helper injected there sees no
     * activity.
     */
    @ContributesAndroidInjector internal abstract fun dPayRegistrationActivity(): DPayRegistrationActivity
    @ContributesAndroidInjector internal abstract fun bankRegistrationActivity(): BankRegistrationActivity
    @ContributesAndroidInjector internal abstract fun cardRegistrationActivity(): CardRegistrationActivity
    @ContributesAndroidInjector abstract fun cardListActivity(): CardListActivity
    /**
     * Written out in full because another OnboardingActivity is imported; each class gets its own
     * injector, keyed by class.
     */
    @ContributesAndroidInjector(modules = [PaymentOnboardingModule::class])
    abstract fun paymentOnboardingActivity(): com.quamenix.uqpay.screens.onboarding.OnboardingActivity

    @Module abstract class PaymentOnboardingModule {
        @Binds abstract fun activity(activity: com.quamenix.uqpay.screens.onboarding.OnboardingActivity): AppCompatActivity
    }

    /**
     * The deep-link screen's module adds both an activity binding and view models of its own.
     */
    @ContributesAndroidInjector(modules = [DeepLinkModule::class]) abstract fun deepLinkActivity(): DeepLinkActivity

    @Module abstract class DeepLinkModule {
        @Binds abstract fun activity(activity: DeepLinkActivity): AppCompatActivity
        /**
         * Entries added here join the ViewModelBindings map only inside this injector. A factory
         * injected into the deep-link screen can build DeepLinkViewModel and
         * FlexibleUpdateViewModel, while other screens see only the three app-wide view models.
         */
        @Binds @IntoMap @ClassKey(DeepLinkViewModel::class) abstract fun deepLinkViewModel(viewModel: DeepLinkViewModel): ViewModel
        /**
         * FlexibleUpdateViewModel still gets its AppUpdateService from AppModule in the root
         * graph.
         */
        @Binds @IntoMap @ClassKey(FlexibleUpdateViewModel::class) abstract fun flexibleUpdateViewModel(viewModel: FlexibleUpdateViewModel): ViewModel
    }

    /**
     * Services and fragments are looked up the same way, by the class of the object being
     * injected.
     */
    @ContributesAndroidInjector abstract fun fcmService(): com.dorritor.ja.catalogue.notification.FcmService
    @ContributesAndroidInjector internal abstract fun notificationRegistrationService(): com.quamenix.uqpay.service.NotificationRegistrationService
    /**
     * PaymentCardFragment's injector sits in the root graph, so its Optional<AppCompatActivity> is
     * empty.
     */
    @ContributesAndroidInjector abstract fun paymentCardFragment(): PaymentCardFragment
}
