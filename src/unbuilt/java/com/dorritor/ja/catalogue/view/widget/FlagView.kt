/*
 * Renders a list of flag items as one coloured, separator-joined line of text. applyFlags asks
 * formatFlags for a spannable, turns a null result into an empty string, then writes it to one of
 * two text views and hides that view when the text is empty. Each flag's text comes from its timed
 * name wording when it has one, otherwise from its label if displayable, otherwise from its
 * fallback label. Each flag's span covers its text, separator and space.
 */
package com.dorritor.ja.catalogue.view.widget

import an.FlagTextFormatter
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorritor.`in`.catalogue.R
import ij.ViewFlagBinding
import lj.FlagTextUtils
import lj.ViewExtensions
import xl.FlagItem

class FlagView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = ViewFlagBinding.inflate(LayoutInflater.from(context), this, true)
    private val formatter = FlagTextFormatter()

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun updateFlags(flagView: FlagView, flags: List<FlagItem>?, flagGroup: Boolean?) {
            // Passes false for inFlagText, so this entry point always writes to flagTextLayout.
            flagView.applyFlags(flags, flagGroup, false)
        }
    }

    fun applyFlags(flags: List<FlagItem>?, flagGroup: Boolean?, inFlagText: Boolean?) {
        // null のときは全フラグ、それ以外はグループが一致するフラグのみを表示
        val allFormatted: CharSequence = formatFlags(flags, flagGroup) ?: ""

        // Null is handled like false, so only an explicit true targets flagText; whichever view is
        // not chosen keeps its previous text and visibility.
        if (inFlagText == true) {
            ViewExtensions.setVisible(binding.flagText, allFormatted.isNotEmpty())
            binding.flagText.setText(allFormatted, TextView.BufferType.SPANNABLE)
        } else {
            ViewExtensions.setVisible(binding.flagTextLayout, allFormatted.isNotEmpty())
            binding.flagTextLayout.setText(allFormatted, TextView.BufferType.SPANNABLE)
        }
    }

    private fun formatFlags(flags: List<FlagItem>?, flagGroup: Boolean?): CharSequence? {
        // A null or empty list yields null, which applyFlags shows as hidden empty text.
        if (flags.isNullOrEmpty()) return null
        val builder = SpannableStringBuilder()
        for (flag in flags) {
            // グループ指定時は一致するフラグのみを対象にする
            if (flagGroup != null && flagGroup != flag.flagGroup()) continue
            // Recording the start before appending makes each span cover exactly one flag's text,
            // separator and space.
            val start = builder.length
            val nameWording = flag.nameWording
            val text = if (nameWording == null) {
                // An empty string still gets a separator and span appended, so a flag with no
                // usable label leaves a bare separator.
                flag.label.takeIf { FlagTextUtils.isDisplayable(it) } ?: flag.fallbackLabel ?: ""
            } else {
                // When name wording exists but has no flagWithTime, the text is empty and the
                // label is not consulted.
                nameWording.flagWithTime?.let { FlagTextUtils.formatFlagWithTime(it, nameWording, context) }
                    ?: ""
            }
            builder.append(text + context.getString(R.string.text_flag_separator) + " ")
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, flag.colorRes)),
                start,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Null also results when the group filter skipped every flag; otherwise the final two
        // characters are deleted, e.g. indices 8 and 9 of a length-10 builder.
        if (builder.isEmpty()) return null
        // 末尾の区切り文字と空白を削除する
        builder.delete(builder.lastIndex - 1, builder.lastIndex + 1)
        return builder
    }
}
