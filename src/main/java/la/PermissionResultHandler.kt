/*
 * Serves as the callback of a multiple-permissions request, whose result maps each permission to
 * whether it was granted.
 */
package la

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat

/**
 * Sorts the answer to a permission request: every permission granted, some denied, or some denied
 * for good (the system will not ask again, so no rationale is due).
 */
class PermissionResultHandler(
    private val onGranted: () -> Unit,
    private val activity: Activity,
    private val onDenied: () -> Unit,
    private val onDeniedForGood: () -> Unit
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty result counts as all granted, since no permission in it is denied.
        val denied = result.filterValues { !it }.keys
        when {
            denied.isEmpty() -> onGranted()
            // One denied permission that still calls for a rationale is enough for onDenied; e.g.
            // {A=false, B=false} with a rationale due only for B takes this branch.
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> onDenied()
            else -> onDeniedForGood()
        }
    }
}
