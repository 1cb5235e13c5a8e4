// Stand-in for the notification server (not available here): it returns the messages it holds by id, keeps
// the FCM token it is sent with the state of each token, and fails every call while it is down.
package core

import dagger.Binds
import dagger.Module
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InMemoryNotificationServer @Inject constructor() : NotificationServer {

    val messages: MutableMap<String, NotificationMessage> = mutableMapOf()

    var fcmToken: String? = null

    val tokenStates: MutableMap<String, Boolean> = mutableMapOf()

    var isDown = false

    override fun message(pushType: String, messageId: String): Single<NotificationMessage> =
        Single.fromCallable { reachable(); messages.getValue(messageId) }

    override fun updateFcmToken(token: String): Completable = Completable.fromAction { reachable(); fcmToken = token }

    override fun updateFcmTokenState(token: String, isUpdated: Boolean): Completable =
        Completable.fromAction { reachable(); tokenStates[token] = isUpdated }

    private fun reachable() {
        if (isDown) throw IOException("notification server is down")
    }

    @Module
    abstract class Binding {
        @Binds abstract fun server(server: InMemoryNotificationServer): NotificationServer
    }
}
