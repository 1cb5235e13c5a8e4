package contract

/** The pay card screen. */
interface PaymentCardView
