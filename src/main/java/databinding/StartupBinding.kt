/*
 * Constructing the binding builds the chain root, Content, Animation, so it finds both views and
 * starts the fade straight away.
 */
package databinding

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_startup`: its content holds the intro animation, which runs once. */
class StartupBinding(root: View) : PlainBinding(root) {
    val content = Content(root.findViewById<View>(R.id.content)!!)

    class Content(view: View) {
        val animation = Animation(view.findViewById<View>(R.id.animation)!!)
    }

    class Animation(view: View) {
        /**
         * Fades the view's alpha from 0 to 1 over 1000 ms and starts as soon as Animation is
         * constructed.
         */
        val animator: ValueAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(1000L).apply { start() }
    }
}
