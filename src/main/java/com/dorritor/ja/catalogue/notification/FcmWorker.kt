/*
 * Runs as an RxJava WorkManager job that either turns a push payload into a custom-layout system
 * notification or records a new push registration token, depending on which input key is present.
 * createWork picks the branch: payment-completion payloads are shown at once, other message
 * payloads first fetch their content through notificationUseCase.fetchMessage, and tokens go
 * through updateFcmToken followed, for logged-out users, by updateFcmTokenState.
 * showMessageNotification builds the tap intent and both RemoteViews, then posts through
 * showNotification either directly or after Glide loads an image. The nested Factory draws a fresh
 * NotificationUseCase from its provider for each worker, and onStopped disposes it.
 */
package com.dorritor.ja.catalogue.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import account.isLoggedIn

import analytics.AppsFlyerManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.dorritor.`in`.catalogue.R

import core.ChildWorkerFactory
import core.NotificationUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Provider

import logging.AppLogger

import model.PushMessage

import preferences.AccountPreferences

import util.isValidUrl

class FcmWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val notificationUseCase: NotificationUseCase,
    private val appsFlyerManager: AppsFlyerManager,
    private val accountPreferences: AccountPreferences
) : RxWorker(appContext, params) {
    private val disposables = CompositeDisposable()

    /**
     * When WorkManager stops the job, the worker's subscriptions and its own use case instance are
     * disposed, abandoning any fetch or token update still running.
     */
    override fun onStopped() {
        super.onStopped()
        disposables.dispose()
        notificationUseCase.dispose()
    }

    override fun createWork(): Single<Result> {
        // If both keys are set the message branch wins because it is tested first; if neither is
        // set the job fails.
        val messageData = params.inputData.getString("message data")
        val registrationToken = params.inputData.getString("registration token")
        return when {
            messageData != null -> {
                AppLogger.log("FcmWorker :: handleMessage")
                val message = Gson().fromJson(messageData, PushMessage::class.java)
                // Receipt is reported before the type checks, so it is counted even when the
                // payload ends in a failure Result.
                appsFlyerManager.onPushReceived()
                when {
                    message.type == "PAYMENT_COMPLETION" -> {
                        // Payment completion needs no server call: the notification links to a
                        // member page whose query carries the URL-encoded title and body, and a
                        // null body shows as empty text.
                        showMessageNotification(message = message.body ?: "", url = "https://www.shop.example/jp/member?payComplete=true&title=${Uri.encode(message.title)}&body=${Uri.encode(message.body)}", messageId = null, title = message.title, deliveryId = "", imageUrl = null, deliveryIdType = message.deliveryIdType)
                        notificationUseCase.onPaymentCompleted(message.body)
                        Single.just(Result.success())
                    }
                    // Needs both the delivery id and the push type; a missing messageId is sent as
                    // an empty string. The response supplies the text, link, image and ids, while
                    // deliveryIdType still comes from the push, and a fetch error fails the Single
                    // instead of giving a failure Result.
                    message.messageDeliveryId != null && message.pushType != null -> Single.fromObservable(
                        notificationUseCase.fetchMessage(pushType = message.pushType, messageId = message.messageId ?: "")
                            .map { response ->
                                showMessageNotification(response.shortMessage, response.gameUrl, response.messageId, response.title, response.messageDeliveryId, response.imageUrl, message.deliveryIdType)
                                Result.success()
                            }
                            .doOnError { it.printStackTrace() }
                    )
                    else -> Single.just(Result.failure())
                }
            }
            registrationToken != null -> {
                val updateFcmToken = notificationUseCase.updateFcmToken(registrationToken)
                // Only logged-out users get the token-state flag set to true; logged-in users get
                // an already completed step.
                val updateIsUpdated = if (!accountPreferences.isLoggedIn) {
                    notificationUseCase.updateFcmTokenState(registrationToken, true)
                } else {
                    Completable.complete()
                }

                // The state update runs after the token update completes, and an error from either
                // is replaced by completion, so this branch always reports success.
                updateFcmToken.andThen(updateIsUpdated)
                    .onErrorResumeWith { it.onComplete() }
                    .doOnSubscribe { AppLogger.log("FcmWorker :: registerToken") }
                    .toSingle { Result.success() }
            }
            else -> Single.just(Result.failure())
        }
    }

    private fun showNotification(notification: Notification) = with(applicationContext) {
        // A new time-based id per post means later notifications are added beside earlier ones
        // instead of replacing them.
        val notificationId = System.currentTimeMillis().toInt()
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The system keeps an existing channel with the same id, so repeating this before each
        // post only makes sure the channel used by the builder exists.
        nm.createNotificationChannel(NotificationChannel(getString(R.string.default_notification_channel_id),
            getString(R.string.text_app_notification_default_channel),
            NotificationManager.IMPORTANCE_DEFAULT))
        nm.notify(notificationId, notification)
    }

    private fun showMessageNotification(
        message: String,
        url: String,
        messageId: String?,
        title: String?,
        deliveryId: String?,
        imageUrl: String?,
        deliveryIdType: String?
    ): Unit = with(applicationContext) {
        // With no launch intent for the package the notification gets no tap action; with one, a
        // valid URL is attached as data together with the ids and an immutable PendingIntent
        // extra, while an invalid URL leaves the plain launch intent.
        val intent = when (val launchIntent = packageManager.getLaunchIntentForPackage("com.dorritor.in.catalogue")) {
            null -> null
            else -> if (isValidUrl(url)) launchIntent.apply {
                data = Uri.parse(url)
                putExtra("messageId", messageId)
                putExtra("messageDeliveryId", deliveryId)
                putExtra("delivery_id_type", deliveryIdType)
                putExtra("sp_key", PendingIntent.getActivity(this@with, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
            } else launchIntent
        }?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // ONE_SHOT lets a tap fire the intent only once, and IMMUTABLE stops the receiver from
        // filling in or changing it.
        val pendingIntent = intent?.let { PendingIntent.getActivity(this, 0, it,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE) }
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val remoteView = RemoteViews(packageName, R.layout.push_collapsed).apply {
            val notificationTitle = title ?: getString(R.string.text_app_notification_title)
            setTextViewText(R.id.push_collapsed_title, notificationTitle)
            setTextViewText(R.id.push_collapsed_message, message)
        }
        val expandedRemoteView = RemoteViews(packageName, R.layout.push_expanded).apply {
            val notificationTitle = title ?: getString(R.string.text_app_notification_title)
            setTextViewText(R.id.push_expanded_title, notificationTitle)
            setTextViewText(R.id.push_expanded_message, message)
        }
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(remoteView)
            setCustomBigContentView(expandedRemoteView)
            setAutoCancel(true)
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent)
        }
        // With a valid image URL posting waits for Glide: a loaded bitmap goes into both layouts
        // before the build, and a failed load still posts the notification without it.
        if (isValidUrl(imageUrl)) {
            Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) = Unit
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    AppLogger.log("FcmWorker :: Load image failed")
                    showNotification(notificationBuilder.build())
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    remoteView.setImageViewBitmap(R.id.push_collapsed_image, resource)
                    expandedRemoteView.setImageViewBitmap(R.id.push_expanded_image, resource)
                    showNotification(notificationBuilder.build())
                }
            })
        } else showNotification(notificationBuilder.build())
    }

    class Factory(
        private val notificationUseCaseProvider: Provider<NotificationUseCase>,
        private val appsFlyerManager: AppsFlyerManager,
        private val accountPreferences: AccountPreferences,
    ) : ChildWorkerFactory {
        /**
         * Called once per work request, so each worker gets its own NotificationUseCase, while the
         * analytics manager and preferences are shared.
         */
        override fun create(appContext: Context, params: WorkerParameters) = FcmWorker(
            appContext = appContext,
            params = params,
            notificationUseCase = notificationUseCaseProvider.get(),
            appsFlyerManager = appsFlyerManager,
            accountPreferences = accountPreferences,
        )
    }
}
