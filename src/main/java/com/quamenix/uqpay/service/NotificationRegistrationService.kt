/*
 * Runs notification registration off the main thread. IntentService handles each intent in turn on
 * its worker thread, and only an intent with the register extra set to true triggers the
 * repository's token registration.
 */
package com.quamenix.uqpay.service

import android.app.IntentService
import android.content.Intent
import dagger.android.AndroidInjection
import payment.PaymentHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import javax.inject.Inject

internal class NotificationRegistrationService : IntentService("Notification") {

    @Inject
    internal lateinit var paymentHelper: PaymentHelper

    private val disposables = CompositeDisposable()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.getBooleanExtra("register", false)) {
                // blockingSubscribe keeps the worker thread waiting until the io-scheduled call
                // finishes, so the next queued intent starts only after it.
                paymentHelper.repository.registrationToken(true)
                    .subscribeOn(Schedulers.io())
                    .ignoreElement()
                    .blockingSubscribe()
            } else {
                AppLogger.log("NotificationRegistrationService : onHandleIntent")
            }
        }
    }
}
