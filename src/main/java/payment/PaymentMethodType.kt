package payment

/** The kinds of payment method a member can register. */
enum class PaymentMethodType { CREDIT_CARD, BANK_ACCOUNT, D_PAY }
