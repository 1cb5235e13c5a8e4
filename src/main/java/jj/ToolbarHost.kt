/*
 * The host answers each query; title and subtitle may be null.
 */
package jj

/** A screen that tells its toolbar what to show. */
interface ToolbarHost {
    fun isSkipEnabled(): Boolean
    fun isBackButtonVisible(): Boolean
    fun getToolbarTitle(): String?
    fun getToolbarSubtitle(): String?
}
