/*
 * A base for fragments that Dagger injects as they attach.
 */
package base

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** A payment screen's fragment: the graph injects it as it attaches, before it reads its injected fields. */
open class UqpayBaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        // AndroidSupportInjection looks for an injector in enclosing fragments, then the activity,
        // then the application, and throws when this fragment's class has none bound.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
