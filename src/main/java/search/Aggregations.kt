package search

import java.io.Serializable

/** The product search's aggregations (its filters). */
class Aggregations {
    /** Aggregations chosen before the search opens; handed to it in an intent. */
    class Preset : Serializable
}
