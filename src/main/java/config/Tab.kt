/*
 * Gives each home screen tab its position; HOME is position zero.
 */
package config

/** The home screen's tabs, by position. */
enum class Tab(val index: Int) {
    HOME(0)
}
