/*
 * containerId must be the id of a view inside the host's layout.
 */
package host

/** A payment registration screen: its registration fragments open their steps in [containerId]. */
interface PaymentRegistrationHost {
    val containerId: Int
}
