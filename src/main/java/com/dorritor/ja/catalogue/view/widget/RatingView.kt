/*
 * Fills the stars layout inflated into this LinearLayout through three data binding adapters. One
 * shows a numeric score and hides the star bar, one sets the bar to a half-step value, and one
 * writes a bracketed review count capped at 999+. Each adapter looks up its child by id on every
 * call, so the layout must contain singleStarReview, ratingBar and ratingsCountText.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dorritor.`in`.catalogue.R

class RatingView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_rating_stars, this, true)
    }

    companion object {

        @BindingAdapter("setSingleStarText")
        @JvmStatic
        fun setSingleStarText(
            ratingView: RatingView,
            rating: Float
        ) {
            val singleStarReview = ratingView.findViewById<TextView>(R.id.singleStarReview)!!
            // Zero prints as "0" rather than Float's "0.0", while 4.5 prints "4.5".
            singleStarReview.text = if(rating == 0f) "0" else rating.toString()
            ratingView.findViewById<RatingBar>(R.id.ratingBar)!!.visibility = View.GONE
        }

        @BindingAdapter("setRating")
        @JvmStatic
        fun setRating(
            ratingView: RatingView,
            rating: Float
        ) {
            val ratingBar = ratingView.findViewById< RatingBar>(R.id.ratingBar)!!

            // Rounds down to the nearest half star: 3.7 gives 3.5 and 3.4 gives 3.0.
            if(rating % 1f >= 0.5) {
                ratingBar.rating = rating.toInt() + 0.5f
            } else {
                ratingBar.rating = rating.toInt().toFloat()
            }
        }

        @BindingAdapter("setRatingsCount")
        @JvmStatic
        fun setRatingsCount(ratingView: RatingView, ratingsCount: String) {
            if(ratingsCount.endsWith("+")){
                ratingView.findViewById<TextView>(R.id.ratingsCountText)!!.text = "(999+)"
            } else {
                // A count that is neither numeric nor ends with + leaves the old text in place;
                // 1500 shows (999+) and 42 shows (42).
                ratingsCount.toIntOrNull()?.let {
                    if(it > 999)
                        ratingView.findViewById<TextView>(R.id.ratingsCountText)!!.text = "(999+)"
                    else
                        ratingView.findViewById<TextView>(R.id.ratingsCountText)!!.text = "(${ratingsCount})"
                }
            }
        }
    }

}
