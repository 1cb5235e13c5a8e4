// Stand-in for the store's in-app update (not available here): it offers no update until offerUpdate is
// called, records the dialogs it is asked to show, and downloads an accepted update at once.
package appupdate

import android.app.Activity
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class StoreAppUpdateService : AppUpdateService, UpdateDialog {
    private var offer: String? = null
    val dialogsShown = mutableListOf<String>()

    fun offerUpdate(message: String) {
        offer = message
    }

    override fun availableUpdate(): Maybe<UpdateState> = offer?.let { Maybe.just(UpdateState(it, this)) } ?: Maybe.empty()

    override fun downloadUpdate(): Observable<Boolean> = Observable.just(true, false)

    override fun show(message: String, activity: Activity) {
        dialogsShown += message
    }
}
