/*
 * Names the kinds of styling a detail screen shows. BOOK is the only one.
 */
package styling

/** The kinds of styling a detail screen shows. */
enum class StylingType {
    BOOK
}
