/*
 * Describes the store update flow the app drives. availableUpdate offers an UpdateState whose
 * dialog collects the user's answer, and downloadUpdate reports progress as booleans.
 */
package appupdate

import android.app.Activity
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/** The store's in-app update, as the app asks it (a stand-in under stubs/ answers here). */
interface AppUpdateService {
    /** The update the store offers now; empty when it offers none. */
    fun availableUpdate(): Maybe<UpdateState>

    /** Downloads the offered update: true while it downloads, then false once it can be installed. */
    fun downloadUpdate(): Observable<Boolean>
}

/** An update the store offers: its [message] and the store's own dialog about it. */
class UpdateState(val message: String, val updateDialog: UpdateDialog)

/** The store's update dialog; the user's answer comes to the activity's onActivityResult with request code 1. */
interface UpdateDialog {
    /**
     * Pass it the UpdateState's own message and the activity that handles request code 1.
     */
    fun show(message: String, activity: Activity)
}
