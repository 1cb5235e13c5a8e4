/*
 * Holds the feature switches; by default, account registration is off.
 */
package config

/** The app's feature switches, injected where a screen branches on them. */
open class FeatureFlagsConfiguration(private val accountRegistration: Boolean = false) {
    fun isAccountRegistration() = accountRegistration
}
