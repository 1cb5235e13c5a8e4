package payment

import io.reactivex.rxjava3.core.Single

/** The payment server's calls that the app makes. */
interface PaymentServer {
    /** The member's payment status. */
    fun paymentStatus(): Single<PaymentStatus>

    /** Registers [token] for payment notifications, or unregisters it when not [register]; answers the token. */
    fun registerPushToken(token: String, register: Boolean): Single<String>
}

/** The member's payment status: a blocked member may not go on with payment steps. */
data class PaymentStatus(val isBlocked: Boolean = false)
