package core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The notification server's calls that the app makes. */
interface NotificationServer {
    /** The message of [pushType] stored under [messageId]. */
    fun message(pushType: String, messageId: String): Single<NotificationMessage>

    /** Keeps [token] as the device's FCM token. */
    fun updateFcmToken(token: String): Completable

    /** Stores whether [token] is updated. */
    fun updateFcmTokenState(token: String, isUpdated: Boolean): Completable
}

/** A message as the server holds it: what a notification shows and the link it opens. */
data class NotificationMessage(
    val shortMessage: String,
    val gameUrl: String,
    val messageId: String?,
    val title: String?,
    val messageDeliveryId: String?,
    val imageUrl: String?,
)
