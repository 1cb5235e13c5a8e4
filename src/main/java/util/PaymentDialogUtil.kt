/*
 * Helps the payment screens add fragments to a container and report errors through the log and a
 * snackbar. setUp must run before showError, so that an error with no message still has text to
 * show; until then the fallback text is empty.
 */
package util

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorritor.`in`.catalogue.R
import com.google.android.material.snackbar.Snackbar
import logging.AppLogger

/** Shows the payment screens' fragments and errors. */
object PaymentDialogUtil {
    /**
     * Fallback snackbar text loaded by setUp; every caller of this singleton shares it.
     */
    private var errorText: CharSequence = ""

    fun showFragment(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) {
        // add leaves any fragment already in the container in place and stacks the new one over
        // it.
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    /** Reads the text shown for an error that brings no message of its own. */
    fun setUp(context: Context) {
        errorText = context.getText(R.string.text_uqpay_error_not_available)
    }

    /** Logs [error] with the screen it reached and tells the user of it under [root]. */
    fun showError(fragment: Fragment, error: Throwable, root: View) {
        AppLogger.log("${fragment.javaClass.simpleName}: $error")
        Snackbar.make(root, error.message ?: errorText, Snackbar.LENGTH_LONG).show()
    }
}

fun FragmentActivity.addFragment(@IdRes containerId: Int, fragment: Fragment) =
    PaymentDialogUtil.showFragment(this, containerId, fragment)
