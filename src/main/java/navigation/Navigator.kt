package navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import javax.inject.Inject

/** Opens the app's screens from the [activity] it was injected into. */
class Navigator @Inject constructor(val activity: AppCompatActivity) {

    /** Opens home, handing on the action and data of the [intent] that launched the caller. */
    fun navigateToHome(intent: Intent) {
        activity.startActivity(Intent(activity, HomeActivity::class.java).setAction(intent.action).setData(intent.data))
    }
}
