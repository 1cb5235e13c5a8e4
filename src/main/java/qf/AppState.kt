/*
 * A single process-wide AtomicBoolean reached through getInstance. Callers use its atomic get and
 * set methods.
 */
package qf

import java.util.concurrent.atomic.AtomicBoolean

/** True while a screen that blocks the app (force update, maintenance) is alive. */
class AppState private constructor() : AtomicBoolean() {
    companion object {
        private val instance = AppState()

        fun getInstance() = instance
    }
}
