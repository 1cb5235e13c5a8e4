package util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Shows the payment screens' fragments. */
object PaymentDialogUtil {
    fun showFragment(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }
}

fun FragmentActivity.addFragment(@IdRes containerId: Int, fragment: Fragment) =
    PaymentDialogUtil.showFragment(this, containerId, fragment)
