/*
 * Back-press check shared by the registration activity tests.
 */
package common

import android.app.Activity
import org.junit.Assert.assertEquals

/** Back stays on [activity] while the form's back key is enabled, and leaves it otherwise. */
fun assertBackFollowsBackKey(activity: Activity, form: RegistrationFormViewModel) {
    // true runs first, since once back finishes the activity isFinishing stays true.
    for (enabled in listOf(true, false)) {
        form.backKey.enabled = enabled
        activity.onBackPressed()
        assertEquals(!enabled, activity.isFinishing)
    }
}
