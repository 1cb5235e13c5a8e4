package databinding

import android.view.View

/** Binding of `activity_review_list`; the screen reads nothing from it. */
class ActivityReviewListBinding(root: View) : PlainBinding(root) {
}
