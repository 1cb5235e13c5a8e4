/*
 * A process-wide holder of one flag. Only update changes it, and callers read active.
 */
package session

/** Whether the withdrawn member's session is open; WithdrawnActivity updates it over its life. */
class SessionManager private constructor() {

    var active = false
        private set

    fun update(active: Boolean) {
        this.active = active
    }

    companion object {
        private val instance = SessionManager()

        fun getInstance() = instance
    }
}
