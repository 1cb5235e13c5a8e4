/*
 * Shows a coupon image in a dialog whose whole view is a bare ImageView, which Glide fills from
 * the URL passed in the "image" argument.
 */
package paycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/** Shows the coupon image whose URL is its `image` argument. */
class CouponImageDialog : DialogFragment() {
    /**
     * requireArguments throws if the dialog was created without arguments. Glide is bound to this
     * fragment, so the load follows the dialog's lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).also { Glide.with(this).load(requireArguments().getString("image")).into(it) }
}
