package common

/** How the last call to a server went: nothing to report, or it failed. */
enum class NetworkStatus { DEFAULT, ERROR }
