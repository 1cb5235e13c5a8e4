package util

/** An event of the payment flow. */
sealed class PaymentEvent {
    /** Nothing is going on. */
    object Idle : PaymentEvent()
}
