package ui

/** A fragment that handles Back itself; it calls [onDefault] when it leaves Back to its host. */
interface BackPressHandler {
    fun handleBackPress(onDefault: () -> Unit)
}
