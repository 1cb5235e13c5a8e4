/*
 * Lets a fragment intercept Back, with the host's default action handed in as a callback.
 */
package ui

/** A fragment that takes Back itself; it calls [onDefault] where its host's own Back should run. */
interface BackPressHandler {
    fun handleBackPress(onDefault: () -> Unit)
}
