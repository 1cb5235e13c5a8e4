/*
 * Exposes the view id into which a payment screen adds its fragments.
 */
package common

/** A payment screen that shows its fragments in one container. */
interface PaymentContainer {
    fun getContainerId(): Int
}
