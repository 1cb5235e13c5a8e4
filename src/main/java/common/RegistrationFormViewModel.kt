/*
 * Holds per-instance form state; BackKey.enabled starts false, so Back passes through.
 */
package common

/** A registration form's state: while its [backKey] is enabled, the form keeps the Back key to itself. */
class RegistrationFormViewModel {
    val backKey = BackKey()

    class BackKey {
        var enabled = false
    }
}
