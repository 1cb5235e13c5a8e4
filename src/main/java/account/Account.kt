package account

import preferences.AccountPreferences

/** A member is logged in while an access token is kept. */
val AccountPreferences.isLoggedIn: Boolean
    get() = accessToken != null
