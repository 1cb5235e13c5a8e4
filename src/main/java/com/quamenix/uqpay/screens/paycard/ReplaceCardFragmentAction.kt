/*
 * Replaces the given card fragment in its container with a new PaymentCardFragment when invoked as
 * an Rx completion callback.
 */
package com.quamenix.uqpay.screens.paycard

class ReplaceCardFragmentAction(
    private val fragment: PaymentCardFragment
) : () -> Unit {

    override fun invoke() {
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, PaymentCardFragment())
            .commit()
    }
}
