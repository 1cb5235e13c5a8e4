/*
 * A process-wide holder of one flag. Only publish changes it, and callers read updateOffered.
 */
package state

/** Whether an in-app update has been offered while the app runs. */
class UpdateStateStore private constructor() {

    var updateOffered = false
        private set

    fun publish(updateOffered: Boolean) {
        this.updateOffered = updateOffered
    }

    companion object {
        private val instance = UpdateStateStore()

        fun instance() = instance
    }
}
