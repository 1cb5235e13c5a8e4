package payment

import com.quamenix.data.coupon.entity.CouponImageItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** The payment server's calls that the app makes. */
interface PaymentServer {
    /** The member's payment status. */
    fun paymentStatus(): Single<PaymentStatus>

    /** Registers [token] for payment notifications, or unregisters it when not [register]; answers the token. */
    fun registerPushToken(token: String, register: Boolean): Single<String>

    /** The member's number and payment registration. */
    fun memberStatus(): Single<MemberStatus>

    /** Registers the member for payment, once this device has passed SMS authentication; answers the new status. */
    fun register(): Single<MemberStatus>

    /** A payment code for the member's main payment method, shown at the till as a QR code. */
    fun paymentCode(): Single<String>

    /** Makes the registered payment method [cardId] the member's main one. */
    fun setMainCard(cardId: String): Completable

    /** The image of the coupon given for registering for payment, when the member has one. */
    fun registrationCoupon(): Maybe<CouponImageItem>
}

/**
 * The member's payment status: a blocked member may not go on with payment steps. Payment may be paused
 * (not enabled) or under maintenance; [cardId] is the main payment method (none is set when null) and
 * [isCardExpired] tells that it can no longer pay.
 */
data class PaymentStatus(
    val isBlocked: Boolean = false,
    val isEnabled: Boolean = true,
    val isMaintenance: Boolean = false,
    val cardId: String? = null,
    val isCardExpired: Boolean = false,
)

/** The member's number and whether they have registered for payment. */
data class MemberStatus(val memberId: String = "", val isRegistered: Boolean = false)

/** A call the payment server failed, with the code it answered. */
class PaymentServerException(val code: Int) : Exception("The payment server answered $code")
