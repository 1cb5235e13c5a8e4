/*
 * Holds payment-flow state shared by screens as a singleton: a flag for the SMS step, a LiveData
 * of events, and the payment status read straight from the repository, with a default before any
 * answer.
 */
package payment

import androidx.lifecycle.MutableLiveData
import util.PaymentEvent
import javax.inject.Inject
import javax.inject.Singleton

/** The payment flow's state, shared by the screens that show its steps. */
@Singleton
class PaymentViewModel @Inject constructor(private val repository: PaymentRepository) {

    /** Whether the SMS authentication step is open. */
    var isSmsOpen = false

    /** The flow's latest event, for the screens that follow it. */
    val stateEvent = LiveEvent<PaymentEvent>()

    /** The payment status the server last answered; not blocked before it has answered. */
    fun getState(): PaymentStatus = repository.paymentStatus.value ?: PaymentStatus()

    /**
     * call sets value, so it must run on the main thread. A new observer also gets the latest
     * event at once.
     */
    class LiveEvent<T> : MutableLiveData<T>() {
        fun call(event: T) {
            value = event
        }
    }
}
