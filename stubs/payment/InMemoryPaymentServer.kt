// Stand-in for the payment server (not available here): it answers the payment status, member status,
// payment code and coupon it holds, keeps the registrations and main card it is sent and the push tokens
// registered with it, and answers with the failure it is given.
package payment

import com.quamenix.data.coupon.entity.CouponImageItem
import dagger.Binds
import dagger.Module
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InMemoryPaymentServer @Inject constructor() : PaymentServer {

    /** The member's payment status, as the server answers it. */
    var status = PaymentStatus()

    val registeredTokens: MutableSet<String> = mutableSetOf()

    var member = MemberStatus()

    /** The payment code the server issues. */
    var paymentCode = ""

    var coupon: CouponImageItem? = null

    /** While set, the payment calls fail with it. */
    var failure: Throwable? = null

    override fun paymentStatus(): Single<PaymentStatus> = answer { status }

    override fun registerPushToken(token: String, register: Boolean): Single<String> = Single.fromCallable {
        if (register) registeredTokens += token else registeredTokens -= token
        token
    }

    override fun memberStatus(): Single<MemberStatus> = answer { member }

    override fun register(): Single<MemberStatus> = answer { member.copy(isRegistered = true).also { member = it } }

    override fun paymentCode(): Single<String> = answer { paymentCode }

    override fun setMainCard(cardId: String): Completable = answer { status = status.copy(cardId = cardId) }.ignoreElement()

    override fun registrationCoupon(): Maybe<CouponImageItem> = Maybe.fromCallable { coupon }

    private fun <T : Any> answer(value: () -> T): Single<T> = Single.fromCallable {
        failure?.let { throw it }
        value()
    }

    @Module
    abstract class Binding {
        @Binds abstract fun server(server: InMemoryPaymentServer): PaymentServer
    }
}
