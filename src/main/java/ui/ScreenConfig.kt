/*
 * Settings a screen reports to its host's frame. Both titles are nullable Strings.
 */
package ui

/** How a screen wants its frame: its title and subtitle, swiping and the toolbar. */
interface ScreenConfig {
    val titleResId: String?
    val subtitleResId: String?
    fun isSwipeEnabled(): Boolean
    fun isToolbarVisible(): Boolean
}
