// Stand-in for the crash reporter the app sends errors to (not available here): it records them.
package reporting

class ErrorReporter private constructor() {
    val recorded = mutableListOf<Throwable>()

    fun record(error: Throwable) {
        recorded += error
    }

    companion object {
        private val instance = ErrorReporter()

        fun getInstance() = instance
    }
}
