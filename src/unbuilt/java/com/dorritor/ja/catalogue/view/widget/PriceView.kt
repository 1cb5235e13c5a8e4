/*
 * Renders a price, an optional struck-through original price and a dual price in a data-bound
 * layout, with text styles chosen from XML attributes. Callers and binding adapters write into one
 * shared PriceViewState held by the view and then reassign it to binding.viewState, which is how
 * each change reaches the layout. The state keeps fields set by earlier calls unless a later call
 * overwrites them. The nested CurrencyCode enum turns numbers into text, picking a format from the
 * currency code and the device language.
 */
package com.dorritor.ja.catalogue.view.widget

import am.LanguageTags
import an.PriceViewState
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.dorritor.`in`.catalogue.R
import ij.ViewPriceBinding
import java.util.Locale
import lj.Dimens
import lj.TextViewStyles
import lj.Validators
import lj.ViewUtils
import wl.FeatureFlagsConfiguration
import xl.Restriction

class PriceView : FrameLayout {
    /**
     * Single mutable state shared by the setters and the companion adapters; it is only mutated,
     * never replaced.
     */
    val viewState = PriceViewState()
    lateinit var binding: ViewPriceBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout editor path inflates without data binding and skips styling, leaving binding
        // unassigned.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_price, this, true)
        } else {
            binding = ViewPriceBinding.inflate(LayoutInflater.from(context), this, true)
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PriceView)

            // Attributes are read inside try so the TypedArray is recycled even if reading throws;
            // missing attributes default to size 1 (Price2) and colour type 2 (Price3).
            val (size, colorType) = try {
                val size = ta.getInteger(R.styleable.PriceView_size, 1)
                val colorType = ta.getInteger(R.styleable.PriceView_price_color, 2)
                size to colorType
            } finally {
                ta.recycle()
            }

            setTextSize(size)

            // Colour types 3, 4 and any unlisted value apply no style to the dual price text.
            val colorStyle = when (colorType) {
                0 -> R.style.Price1
                1 -> R.style.Price2
                2 -> R.style.Price3
                5 -> R.style.Price5
                else -> null
            }
            colorStyle?.let { TextViewStyles.applyStyle(binding.dualPriceText, it) }
        }
    }

    private fun setTextSize(size: Int) {
        // Sizes 3 and 4 also force a single line ending in an ellipsis; sizes outside 0 to 7 keep
        // the layout's own style.
        when (size) {
            0 -> TextViewStyles.applyStyle(binding.priceText, R.style.Price1)
            1 -> TextViewStyles.applyStyle(binding.priceText, R.style.Price2)
            2 -> TextViewStyles.applyStyle(binding.priceText, R.style.Price3)
            3 -> {
                TextViewStyles.applyStyle(binding.priceText, R.style.PriceMediaBanner)
                binding.priceText.maxLines = 1
                binding.priceText.ellipsize = TextUtils.TruncateAt.END
            }
            4 -> {
                TextViewStyles.applyStyle(binding.priceText, R.style.PriceMediaBannerSeparate)
                binding.priceText.maxLines = 1
                binding.priceText.ellipsize = TextUtils.TruncateAt.END
            }
            5 -> TextViewStyles.applyStyle(binding.priceText, R.style.Price5)
            6 -> TextViewStyles.applyStyle(binding.priceText, R.style.alterationPrice)
            7 -> TextViewStyles.applyStyle(binding.priceText, R.style.alterationPriceCart)
        }
    }

    fun applyConstraints() {
        val set = ConstraintSet()

        val layout = binding.priceLayout
        // Cloning first keeps the layout's other existing constraints, so only the connections
        // below change.
        set.clone(layout)

        val priceText = binding.priceText
        val dualPriceText = binding.dualPriceText
        val strikeText = binding.strikeText

        set.connect(priceText.id, ConstraintSet.START, layout.id, ConstraintSet.START)
        set.connect(priceText.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)

        // Chains the three texts left to right: the dual price sits after the price, sharing its
        // bottom and baseline, and the strike text follows the dual price.
        set.connect(dualPriceText.id, ConstraintSet.START, priceText.id, ConstraintSet.END)
        set.connect(dualPriceText.id, ConstraintSet.BOTTOM, priceText.id, ConstraintSet.BOTTOM)
        set.connect(dualPriceText.id, ConstraintSet.BASELINE, priceText.id, ConstraintSet.BASELINE)

        set.connect(strikeText.id, ConstraintSet.START, dualPriceText.id, ConstraintSet.END)

        set.applyTo(layout)

        // Add spacing around the dual price text
        ViewUtils.setMargin(dualPriceText, Dimens.dp(10))
    }

    fun setDualPriceColor(color: Int?) {
        viewState.dualPriceColor = color ?: R.color.primary_black
        // Reassigning binding.viewState is what makes the layout pick up the new colour.
        binding.viewState = viewState
    }

    fun setPrice(
        discountPrice: Float = 0F,
        currency: String,
        normalPrice: Float? = null,
        baseCurrency: String? = null,
        isShowMrpSymbol: Boolean,
        hasSale: Boolean,
        isShowStrike: Boolean? = true,
        isSaleCart: Boolean,
    ) {
        // No price is shown only when the price is zero or negative and hasSale is false; with
        // hasSale true a zero price is still formatted and shown.
        if (discountPrice <= 0F && !hasSale) { // Recheck this scenario of invalid price
            viewState.price = ""
            viewState.isSale = false
            viewState.hasPrice = false
            viewState.hasStrike = false

        } else {

            viewState.isSale = isShowStrike ?: false

            viewState.price = CurrencyCode.formatPrice(currency, resources, discountPrice)
            viewState.hasPrice = true
            viewState.isHighlighted = isSaleCart

            // The strike price needs both a positive normal price and a present base currency; it
            // is formatted in that base currency, which may differ from the sale currency, and
            // wrapped in strike tags.
            if (normalPrice != null && normalPrice > 0F && Validators.isPresent(baseCurrency)) {
                viewState.strike = "<strike>" + CurrencyCode.formatPrice(baseCurrency!!, resources, normalPrice) + "</strike>"
                viewState.hasStrike = true
            } else {
                viewState.hasStrike = false
            }

            if (isShowMrpSymbol) {
                var symbol = resources.getString(R.string.text_mrp)
                symbol += " "

                // The MRP label plus a space goes in front of the strike text when one is shown,
                // otherwise in front of the price.
                when {
                    viewState.hasStrike -> viewState.strike = symbol + viewState.strike
                    else -> viewState.price = symbol + viewState.price
                }
            }
        }

        binding.viewState = viewState
    }

    fun setPriceWithStrike(price: String?, strike: String?) {
        // Takes already formatted strings and does no currency formatting; an empty price hides
        // the price.
        if (price.isNullOrEmpty()) {
            viewState.price = ""
            viewState.isSale = false
            viewState.hasPrice = false
            if (strike.isNullOrEmpty()) {
                viewState.hasStrike = false
            }

        } else {

            viewState.isSale = false
            viewState.price = price
            viewState.hasPrice = true

            if (Validators.isPresent(strike)) {
                viewState.strike = "<strike>" + strike + "</strike>"
                viewState.hasStrike = true
            }
        }

        binding.viewState = viewState
    }

    companion object {
        /**
         * Not a binding adapter, so callers invoke it directly. A non-null colour is used as
         * given; otherwise a colour resource is chosen from the showAsSale flag and the
         * restrictions. Example: a single restricted multi-buy entry fails the first three checks
         * and falls to black, while adding any other restricted entry makes it red.
         */
        @JvmStatic
        fun applyTextColor(priceView: PriceView, color: Int?, restrictions: List<Restriction>?, showAsSale: Boolean?) {
            val context = priceView.context
            var color = color

            if (color == null) {
                // Restricted items are shown in red unless their only restriction is a multi-buy
                val colorResId = when {
                    showAsSale == true -> R.color.primary_red //showAsSale
                    restrictions == null || restrictions.none { it.isRestricted() } -> R.color.primary_black
                    // Reached only when at least one restriction is restricted, so any such list
                    // without a multi-buy entry is red.
                    restrictions.none { it.type == FeatureFlagsConfiguration.MULTI_BUY.value } -> R.color.primary_red
                    restrictions.any { it.type != FeatureFlagsConfiguration.MULTI_BUY.value && it.isRestricted() } -> R.color.primary_red
                    else -> R.color.primary_black
                }
                color = ContextCompat.getColor(context, colorResId)
            }

            priceView.viewState.priceColor = color
            priceView.binding.viewState = priceView.viewState

        }

        @BindingAdapter("priceAttrChanged")
        @JvmStatic
        fun applyDualPriceColor(priceView: PriceView, dualPriceColor: Int?) {
            priceView.setDualPriceColor(dualPriceColor)
        }

        /**
         * With requireAll false, unset attributes arrive as null or false. strike maps to
         * normalPrice, s_currency to baseCurrency, isSale to hasSale and isSaleColor to
         * isSaleCart, and a missing price or currency becomes 0 or an empty string.
         */
        @BindingAdapter(value = ["price", "currency", "isSale", "isShowStrike", "strike", "s_currency", "isShowMrpSymbol", "isSaleColor"], requireAll = false)
        @JvmStatic
        fun bindPrice(priceView: PriceView, price: Float?, currency: String?, isSale: Boolean, isShowStrike : Boolean?,  strike: Float?, s_currency: String?, isShowMrpSymbol: Boolean, isSaleColor: Boolean) = priceView.setPrice(price ?: 0F, currency ?: "", strike, s_currency, isShowMrpSymbol, isSale, isShowStrike, isSaleColor)
    }

    /**
     * Maps a currency code to its format string resource and, for IDR and VND, to a fixed locale
     * used when formatting.
     */
    enum class CurrencyCode(val currency: String, @StringRes val formatRes: Int, val locale: Locale?) {
        CURRENCY_KRW("KRW", R.string.currency_format_krw, null),
        CURRENCY_CAD("CAD", R.string.currency_format_cad, null),
        CURRENCY_JPY("JPY", R.string.currency_format_jpy, null),
        CURRENCY_AUD("AUD", R.string.currency_format_aud, null),
        CURRENCY_CNY("CNY", R.string.currency_format_cny, null),
        CURRENCY_EUR("EUR", R.string.currency_format_eur, null),
        CURRENCY_HKD("HKD", R.string.currency_format_hkd, null),
        CURRENCY_IDR("IDR", R.string.currency_format_idr, Locale("in", "id")),
        CURRENCY_MYR("MYR", R.string.currency_format_myr, null),
        CURRENCY_PHP("PHP", R.string.currency_format_php, null),
        CURRENCY_RUB("RUB", R.string.currency_format_rub, null),
        CURRENCY_SGD("SGD", R.string.currency_format_sgd, null),
        CURRENCY_TWD("TWD", R.string.currency_format_twd, null),
        CURRENCY_THB("THB", R.string.currency_format_thb, null),
        CURRENCY_GBP("GBP", R.string.currency_format_gbp, null),
        CURRENCY_USD("USD", R.string.currency_format_usd, null),
        CURRENCY_CHF("CHF", R.string.currency_format_chf, null),
        CURRENCY_AED("AED", R.string.currency_format_aed, null),
        CURRENCY_INR("INR", R.string.currency_format_inr, null),
        CURRENCY_VND("VND", R.string.currency_format_vnd, Locale("vi", "vn"));

        companion object {
            fun formatPrice(currency: String, resources: Resources, value: Float): String {
                // Baht uses a language tag's format string instead of its resource, choosing TH_TH
                // when the device language is Thai and TH otherwise.
                return if (currency == CURRENCY_THB.currency) {
                    val currentLanguage = if (Locale.getDefault().language == "th") {
                        LanguageTags.LanguageTag.TH_TH
                    } else {
                        LanguageTags.LanguageTag.TH
                    }
                    currentLanguage.value.format(value)
                } else if (currency == CURRENCY_CAD.currency && Locale.getDefault().language == "en") {
                    LanguageTags.LanguageTag.CA.value.format(value)
                } else {
                    // CAD on an English device takes the branch above; any other code is looked up
                    // here, and an unknown code yields the bare float, such as 12.5 for 12.5f.
                    val currencyCode = values().firstOrNull { it.currency == currency } ?: return value.toString()
                    // Entries with a locale format with that locale; the rest use getString, which
                    // formats with the resources' configuration.
                    currencyCode.locale?.let {
                        String.format(it, resources.getString(currencyCode.formatRes), value)
                    } ?: resources.getString(currencyCode.formatRes, value)
                }
            }
        }
    }
}
