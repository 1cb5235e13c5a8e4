/*
 * Reads and writes the app's start tab in SharedPreferences.
 */
package preferences

import android.content.SharedPreferences
import javax.inject.Inject

/** Settings shared by the whole app, kept in SharedPreferences. */
class CommonPreferences @Inject constructor(private val preferences: SharedPreferences) {

    /**
     * 0 when never stored. The setter writes with apply, so the disk write runs in the background.
     */
    var startTab: Int
        get() = preferences.getInt("start_tab", 0)
        set(value) = preferences.edit().putInt("start_tab", value).apply()
}
