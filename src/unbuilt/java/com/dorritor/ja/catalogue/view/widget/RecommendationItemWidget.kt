/*
 * Hosts a recommendation list in an inflated layout and defines the row model that binds one
 * recommended product into each row. Each row bind sets the product, view model, image ratio and
 * selection flag, sizes the row from the screen width, and swaps the checkbox listener.
 * setItemRecommendationViewModel has to run before recommendationViewModel is read, and each call
 * installs a new adapter on the list.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorritor.`in`.catalogue.R
import databinding.RecommendationItemBinding
import databinding.RecommendationItemViewBinding
import gp.e_2
import gp.i_2
import hp.a_2
import hp.b_2
import listeners.RecommendationItemCheckedListener
import model.ItemRecommendationState
import model.RecommendationProduct
import payment.PaymentCardViewModel
import util.DisplayUtils
import viewmodel.ItemRecommendationViewModel
import kotlin.math.roundToInt

class RecommendationItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout during construction, so the child views exist before
     * any setter runs.
     */
    val binding: RecommendationItemBinding = RecommendationItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var itemRecommendationState: ItemRecommendationState? = null

    class RecommendationItemModel(
        val viewModel: ItemRecommendationViewModel,
        val item: RecommendationProduct,
        val selected: Boolean,
        val imageRatioValue: String,
    ) : a_2<RecommendationItemViewBinding>() {
        override fun e(): Int = R.layout.recommendation_item_widget

        /**
         * True only when both models wrap equal products; the view model, selection flag and image
         * ratio are not compared.
         */
        override fun r(other: i_2): Boolean =
            other is RecommendationItemModel && item == other.item

        /**
         * Any two models of this class count as the same kind, whatever they hold.
         */
        override fun s(other: i_2): Boolean = other is RecommendationItemModel

        override fun n(itemView: View): b_2<RecommendationItemViewBinding> {
            return super.n(itemView).apply {
                o(false)
            }
        }

        override fun w(viewBinding: RecommendationItemViewBinding, position: Int) {
            viewBinding.setItem(item)
            viewBinding.setViewModel(viewModel)
            viewBinding.setImageRatio(imageRatioValue)
            viewBinding.setIsSelected(selected)

            val viewItem = viewBinding.e
            val context = viewItem.context
            val screenWidth = DisplayUtils.getScreenWidth(context).toFloat()
            // 2.5 items per screen width, minus four 1.6% gaps
            val widthItem = ((screenWidth - 0.016f * screenWidth * 4) / 2.5f).roundToInt()
            // For a 1000 px screen: 1000 - 64 = 936, divided by 2.5 gives 374.4, rounded to 374
            // px.
            viewItem.layoutParams.width = widthItem
            viewBinding.H()

            val isTextMode = viewModel.settings.getMode() == PaymentCardViewModel.V2

            val cbPickThisItem = viewBinding.cbPickThisItem
            // The previous bind's listener is removed and the reset happens before the listener
            // below is attached, so the reset is reported through neither.
            cbPickThisItem.setOnCheckedChangeListener(null)
            if (isTextMode) {
                // In text mode the box is cleared on every bind, even when selected is true.
                cbPickThisItem.isChecked = false
            }

            cbPickThisItem.setOnCheckedChangeListener(
                RecommendationItemCheckedListener(this, viewBinding)
            )
        }

        /**
         * Returns the new product's isSelected flag; the cast throws if a model of another class
         * is passed.
         */
        override fun o(newItem: i_2): Any? =
            (newItem as RecommendationItemModel).item.isSelected
    }

    lateinit var recommendationViewModel: ItemRecommendationViewModel

    fun setItemRecommendationViewModel(itemRecommendationViewModel: ItemRecommendationViewModel) {
        recommendationViewModel = itemRecommendationViewModel
        binding.setViewModel(recommendationViewModel)
        // Every call replaces any existing adapter with a fresh e_2 instance.
        binding.recommendationList.adapter = e_2<b_2<*>>()
    }
}
