// Stand-in for the payment server (not available here): it answers the payment status it holds and keeps
// the push tokens registered with it.
package payment

import dagger.Binds
import dagger.Module
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InMemoryPaymentServer @Inject constructor() : PaymentServer {

    /** The member's payment status, as the server answers it. */
    var status = PaymentStatus()

    val registeredTokens: MutableSet<String> = mutableSetOf()

    override fun paymentStatus(): Single<PaymentStatus> = Single.fromCallable { status }

    override fun registerPushToken(token: String, register: Boolean): Single<String> = Single.fromCallable {
        if (register) registeredTokens += token else registeredTokens -= token
        token
    }

    @Module
    abstract class Binding {
        @Binds abstract fun server(server: InMemoryPaymentServer): PaymentServer
    }
}
