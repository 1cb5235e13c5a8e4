/*
 * Names the membership screen's tabs. PROGRAM_OVERVIEW is the only one.
 */
package routing

/** The tabs of the membership screen on home. */
enum class MembershipTab {
    PROGRAM_OVERVIEW
}
