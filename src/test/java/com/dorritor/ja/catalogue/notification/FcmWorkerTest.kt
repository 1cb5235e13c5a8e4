/*
 * Tests what FcmWorker does for each kind of push, using the helpers from FcmServiceTest so each
 * job runs during push. A payment completion posts its own title and body with a tap intent to
 * StartupActivity and reaches the payment status. A delivered message is fetched by id from the
 * in-memory server and posted. A new token is sent to the server with a state only while no access
 * token is saved.
 */
package com.dorritor.ja.catalogue.notification

import android.content.Context
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.SUCCEEDED
import com.dorritor.ja.catalogue.view.mobile.startup.StartupActivity
import core.NotificationMessage
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.InMemoryPaymentServer
import payment.PaymentStatus

@RunWith(RobolectricTestRunner::class)
class FcmWorkerTest {

    @Test
    fun paymentCompletionPostsItsTextOpeningTheMemberLinkAndReportsThePayment() {
        val service = startFcmService()
        val payments = service.paymentHelper.repository
        (payments.server as InMemoryPaymentServer).status = PaymentStatus(isBlocked = true)
        // Commas, an ampersand, a plus and a hash check that the body survives the link's query
        // encoding unchanged.
        val body = "Paid 1,200 yen at Shop & Co. + tax #3"
        service.push("type" to "PAYMENT_COMPLETION", "title" to "Payment complete", "body" to body, "delivery_id_type" to "pay")

        val notification = service.posted().single()
        assertEquals(listOf("Payment complete", body), notification.texts(service))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, tap.component!!.className)
        // The query is cleared so that the base address is compared apart from the added
        // parameters.
        assertEquals("https://www.shop.example/jp/member", tap.data!!.buildUpon().clearQuery().build().toString())
        assertEquals(listOf("true", "Payment complete", body),
            listOf("payComplete", "title", "body").map { tap.data!!.getQueryParameter(it) })
        assertEquals("pay", tap.getStringExtra("delivery_id_type"))
        // timeout makes the test fail instead of hang when no status arrives within five seconds.
        assertEquals(PaymentStatus(isBlocked = true), payments.paymentStatus.timeout(5, TimeUnit.SECONDS).blockingFirst())
    }

    @Test
    fun deliveredMessageIsFetchedAndPostedAndOneWithoutDeliveryIdOrPushTypeFails() {
        val service = startFcmService()
        service.notificationServer().messages["m1"] =
            NotificationMessage("Sale starts today", "https://www.shop.example/jp/sale", "m1", "Sale", "d1", null)
        service.push("messageId" to "m1", "messageDeliveryId" to "d1", "pushType" to "SALE", "delivery_id_type" to "campaign")

        assertEquals(SUCCEEDED, service.job("firebase message job").single().state)
        val notification = service.posted().single()
        assertEquals(listOf("Sale", "Sale starts today"), notification.texts(service))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("https://www.shop.example/jp/sale", tap.dataString)
        assertEquals(listOf("m1", "d1", "campaign"),
            listOf("messageId", "messageDeliveryId", "delivery_id_type").map { tap.getStringExtra(it) })

        // The first set lacks messageDeliveryId and the second lacks pushType.
        for (data in listOf(arrayOf("messageId" to "m1", "pushType" to "SALE"), arrayOf("messageId" to "m1", "messageDeliveryId" to "d1"))) {
            service.push(*data)
            // After each push, exactly one job under the name may be in a state other than
            // SUCCEEDED, and that job must be FAILED.
            assertEquals(listOf(FAILED), service.job("firebase message job").map { it.state }.filter { it != SUCCEEDED })
        }
        // Only the first, complete message was posted.
        assertEquals(1, service.posted().size)
    }

    @Test
    fun tokenIsUpdatedOnTheServerWithItsStateWhenLoggedOutAndAServerErrorStillSucceeds() {
        val service = startFcmService()
        val server = service.notificationServer()
        service.onNewToken("t1")
        assertEquals("t1", server.fcmToken)
        // With no access_token saved, the server records the token with state true; once one is
        // saved, t2 gets no state entry.
        assertEquals(mapOf("t1" to true), server.tokenStates)

        service.getSharedPreferences("catalogue", Context.MODE_PRIVATE).edit().putString("access_token", "a").commit()
        service.onNewToken("t2")
        assertEquals("t2", server.fcmToken)
        assertFalse("t2" in server.tokenStates)

        // A server that is down must not fail the job: the token job still ends SUCCEEDED and the
        // server keeps t2.
        server.isDown = true
        service.onNewToken("t3")
        assertEquals(setOf(SUCCEEDED), service.job("firebase token job").map { it.state }.toSet())
        assertEquals("t2", server.fcmToken)
    }
}
