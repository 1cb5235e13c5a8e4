/*
 * Hands push-message data and new registration tokens to a background FcmWorker through
 * WorkManager, passing the payload as string input data. Each event kind has its own unique work
 * name, so jobs of one kind queue behind each other. Injection in onCreate sets up the
 * dependencies before any callback runs. Data messages also record when they arrived, with a
 * bounded blocking wait.
 */
package com.dorritor.ja.catalogue.notification

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import payment.PaymentHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject
import logging.AppLogger
import preferences.CommonPreferencesDataManager

class FcmService : FirebaseMessagingService() {
    @Inject
    internal lateinit var paymentHelper: PaymentHelper

    @Inject
    internal lateinit var commonPreferencesDataManager: CommonPreferencesDataManager

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        // Injection comes before super.onCreate so the lateinit fields are set before Firebase
        // delivers a message or token.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            // The whole data map becomes one JSON string, so the worker gets it as a single input
            // value.
            val json = JSONObject(data)
            val params = hashMapOf<String, String>().apply {
                put("message data", json.toString())
            }
            // Start FCM worker
            enqueueJob("firebase message job", params)

            // Save the time the push notification was received, waiting at most 200 ms
            val isSucceedSaving = commonPreferencesDataManager
                .saveTimeToReceivePushNotification(true)
                .ignoreElement()
                .blockingAwait(200, TimeUnit.MILLISECONDS)
            // blockingAwait returns false when the 200 ms limit runs out before the save
            // completes. The job above is already enqueued whatever the outcome.
            AppLogger.log("Finished saving time to receive push notification: $isSucceedSaving")
        }
    }

    override fun onNewToken(token: String) {
        val params = hashMapOf<String, String>().apply {
            put("registration token", token)
        }
        with(paymentHelper) {
            // The assignment runs synchronously before enqueueJob, so the repository already holds
            // the new token when the work request is submitted.
            repository.pushToken = token
        }
        // Start FCM worker
        enqueueJob("firebase token job", params)
    }

    fun enqueueJob(TAG: String, param: HashMap<String, String>) {
        AppLogger.log("Start Job : $TAG , extras : $param")

        // Build the request to start the job
        val request = OneTimeWorkRequestBuilder<FcmWorker>()
            .addTag(TAG)

        val data = Data.Builder()
        data.putAll(param)

        request.setInputData(data.build())

        val jobRequest = request.build()

        // Enqueue the job request
        val instance = WorkManager.getInstance(applicationContext)
        // The tag doubles as the unique work name. APPEND_OR_REPLACE chains this request after
        // unfinished work of that name, or starts a new chain if the earlier work failed or was
        // cancelled.
        instance.enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(jobRequest))
    }
}
