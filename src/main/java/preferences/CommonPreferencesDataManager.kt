/*
 * Writes or clears the push-notification time inside a Single, which runs when subscribed and
 * emits whether the write succeeded.
 */
package preferences

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** Stores the app's shared settings and answers when they are written. */
class CommonPreferencesDataManager @Inject constructor(private val preferences: SharedPreferences) {

    /** Stores now as the time a push notification was received, or forgets it when not [received]. */
    fun saveTimeToReceivePushNotification(received: Boolean): Single<Boolean> = Single.fromCallable {
        // commit writes synchronously on the subscribing thread and returns whether it succeeded,
        // which is the Boolean the Single emits.
        preferences.edit().apply {
            if (received) putLong("time_to_receive_push_notification", System.currentTimeMillis())
            else remove("time_to_receive_push_notification")
        }.commit()
    }
}
