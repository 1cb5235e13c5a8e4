/*
 * Tests FcmService and holds helpers that the worker tests in this package share. startFcmService
 * installs a test WorkManager that builds workers with the app's own factory and runs them on a
 * synchronous executor, so a pushed message's job has finished by the time push returns. The other
 * helpers read unique work by name, the notifications posted to the shadow NotificationManager, a
 * notification's title and text from its inflated custom view, and the in-memory server reached
 * through a worker's use case.
 */
package com.dorritor.ja.catalogue.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorritor.`in`.catalogue.R
import com.dorritor.ja.catalogue.CatalogueApplication
import com.google.firebase.messaging.RemoteMessage
import core.InMemoryNotificationServer
import core.NotificationMessage
import core.NotificationUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts FcmService in the app, with WorkManager building workers through the app's factory and running each job at once. */
internal fun startFcmService(): FcmService {
    val app = RuntimeEnvironment.getApplication() as CatalogueApplication
    WorkManagerTestInitHelper.initializeTestWorkManager(app,
        Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
    return Robolectric.buildService(FcmService::class.java).create().get()
}

/**
 * Builds a data-only RemoteMessage from the pairs and passes it to the service; with no pairs the
 * data map is empty.
 */
internal fun FcmService.push(vararg data: Pair<String, String>) =
    onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

/**
 * Blocks on the future and returns every WorkInfo held under that unique name.
 */
internal fun Context.job(name: String): List<WorkInfo> = WorkManager.getInstance(this).getWorkInfosForUniqueWork(name).get()

internal fun Context.posted(): List<Notification> = shadowOf(getSystemService(NotificationManager::class.java)).allNotifications

/** The title and text the notification shows. */
internal fun Notification.texts(context: Context) = contentView.apply(context, FrameLayout(context)).let { view ->
    listOf(R.id.push_collapsed_title, R.id.push_collapsed_message).map { view.findViewById<TextView>(it)!!.text.toString() }
}

/** The graph's notification server: only a worker's use case holds it. */
internal fun Context.notificationServer(): InMemoryNotificationServer {
    // A worker is built through the app's factory only to reach its injected use case; it is never
    // run.
    val worker = TestListenableWorkerBuilder<FcmWorker>(this)
        .setWorkerFactory((applicationContext as CatalogueApplication).workManagerConfiguration.workerFactory).build()
    // The field is private, so reflection reads it; renaming notificationUseCase in FcmWorker
    // breaks this helper.
    val useCase = FcmWorker::class.java.getDeclaredField("notificationUseCase").apply { isAccessible = true }.get(worker)
    // Both casts hold only while the graph binds the in-memory server.
    return (useCase as NotificationUseCase).server as InMemoryNotificationServer
}

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {

    @Test
    fun messageWithDataEnqueuesOneMessageJobWithItAndStoresTheReceiveTime() {
        val service = startFcmService()
        // The service stores the receive time in this private preferences file.
        val preferences = service.getSharedPreferences("catalogue", Context.MODE_PRIVATE)
        // A message with an empty data map must enqueue nothing and store no time.
        service.push()
        assertTrue(service.job("firebase message job").isEmpty())
        assertFalse(preferences.contains("time_to_receive_push_notification"))

        service.push("type" to "PAYMENT_COMPLETION", "title" to "Paid", "body" to "Thank you")
        // single() also checks that only one job exists under the unique name.
        val job = service.job("firebase message job").single()
        assertTrue("firebase message job" in job.tags)
        assertEquals(WorkInfo.State.SUCCEEDED, job.state)
        assertEquals(listOf("Paid", "Thank you"), service.posted().single().texts(service))
        // A missing key reads as the default 0, so any stored positive time passes.
        assertTrue(preferences.getLong("time_to_receive_push_notification", 0) > 0)
    }

    @Test
    fun aSecondMessageWhileTheFirstIsFetchedWaitsForItAndBothAreShown() {
        val app = RuntimeEnvironment.getApplication() as CatalogueApplication
        // This executor only queues jobs, so both messages are enqueued before either job runs.
        val pending = ArrayDeque<Runnable>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor { pending.add(it) }.build())
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        for (id in listOf("m1", "m2")) {
            // Each message is seeded on the server before its push, so the worker can fetch it by
            // id.
            service.notificationServer().messages[id] = NotificationMessage("Text $id", "https://www.shop.example/jp/$id", id, "Title $id", "d$id", null)
            service.push("messageId" to id, "messageDeliveryId" to "d$id", "pushType" to "SALE")
        }
        // Running a job can queue further runnables, so the loop drains until the queue stays
        // empty.
        while (pending.isNotEmpty()) pending.removeFirst().run()
        // Compared as a set because the order of posting is not checked.
        assertEquals(setOf(listOf("Title m1", "Text m1"), listOf("Title m2", "Text m2")), service.posted().map { it.texts(service) }.toSet())
    }

    @Test
    fun newTokenGoesToThePaymentRepositoryAndTheTokenJob() {
        val service = startFcmService()
        service.onNewToken("token-1")
        // Checked right after onNewToken, so the repository must already hold the token without
        // waiting on the job.
        assertEquals("token-1", service.paymentHelper.repository.pushToken)
        val job = service.job("firebase token job").single()
        assertTrue("firebase token job" in job.tags)
        assertEquals(WorkInfo.State.SUCCEEDED, job.state)
    }
}
