/*
 * Runs the notification service with the register extra and checks that the push token stored in
 * the repository reaches the in-memory payment server's registered tokens.
 */
package com.quamenix.uqpay.service

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.InMemoryPaymentServer

@RunWith(RobolectricTestRunner::class)
class NotificationRegistrationServiceTest {
    @Test
    fun registerSendsTheTokenToThePaymentServer() {
        val controller = Robolectric.buildIntentService(NotificationRegistrationService::class.java,
            Intent().putExtra("register", true)).create()
        val repository = controller.get().paymentHelper.repository
        // Set after create() but before handleIntent(), so the token is in place when the intent
        // is handled.
        repository.pushToken = "token-1"
        controller.handleIntent().destroy()
        assertEquals(setOf("token-1"), (repository.server as InMemoryPaymentServer).registeredTokens)
    }
}
