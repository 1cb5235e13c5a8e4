package preferences

import android.content.SharedPreferences
import javax.inject.Inject

/** The signed-in member's account, kept in SharedPreferences. */
class AccountPreferences @Inject constructor(private val preferences: SharedPreferences) {

    /** The member's access token; none while logged out. */
    val accessToken: String?
        get() = preferences.getString("access_token", null)
}
