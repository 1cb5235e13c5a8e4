/*
 * Runs deferred focus setup for a TV banner, with the action code choosing the work. Action 0
 * measures the banner's text views to decide whether content overflows the scroll view, then
 * rewires D-pad neighbor ids on the close controls, QR code layout, title and four banner buttons,
 * based on overflow, an "href" in the title text, whether an accessibility service is found, and
 * legIntOnly. Later assignments in the same pass override earlier ones, so block order matters. It
 * ends by deciding whether the scroll view and the consentOnCheckbox views take focus. Any other
 * action only moves focus to firstFocusedDetailViewItem and announces it.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent

import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.dorritor.`in`.catalogue.R

class FocusSetupTask(private val banner: TVBannerFragment, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Relies on measuredHeight, which is only set after a measure pass, so this must
                // run once the banner's views are laid out. Example: heights summing to 400 px at
                // fontScale 1.3 give 520, which exceeds a 480 px scroll view, so
                // alwaysActiveStatus becomes true.
                val fontScale = banner.resources.configuration.fontScale
                // True when the summed heights of the title and description texts
                // exceed the height of the scroll view
                // Ensuring that the height adjusts according to font scaling
                banner.alwaysActiveStatus = arrayOf(
                    banner.tvBannerDesc.measuredHeight,
                    banner.tvBannerTitle.measuredHeight,
                    banner.iabDesc.measuredHeight,
                    banner.iabTitle.measuredHeight,
                    banner.bannerDescriptionTextAfterDesc.measuredHeight,
                    banner.bannerDescriptionTextAfterDPD.measuredHeight,
                    banner.bannerDescriptionTextAfterTitle.measuredHeight
                ).sumOf { it.toDouble() } * fontScale > banner.nestedScrollView.height

                // adapterAttached serves as the context for the accessibility-service lookups;
                // when it is null all neighbor-id wiring below is skipped, but the scroll-view
                // focusability step at the end still runs.
                val currentActivity = banner.adapterAttached

                if (currentActivity != null) {
                    // Any title text containing "href" counts; a missing selectedState,
                    // textProperty or text gives false.
                    val isBannerTitleUnderline = banner.selectedState
                        ?.textProperty
                        ?.text
                        ?.contains("href") ?: false
                    // Needs both a consentOffCheckbox and an accessibility service found for the
                    // activity.
                    val isCheckboxAvailable = banner.consentOffCheckbox != null &&
                            AccessibilityUtils.getAccessibilityService(currentActivity) != null

                    // isAccessibilityTalkBackOnWithCheckbox: Primary condition for D-pad focus
                    val isAccessibilityTalkBackOnWithCheckbox =
                        banner.alwaysActiveStatus || isBannerTitleUnderline || isCheckboxAvailable

                    banner.run {
                        // The accessibility helper is required from here on
                        consentOffCheckbox!!
                        // With no accessibility service, LEFT from the close controls goes to the
                        // out-of-button target when the text overflows or has an href, and points
                        // back to each control itself otherwise (next block); the two conditions
                        // exclude each other.
                        if (AccessibilityUtils.getAccessibilityService(
                                currentActivity
                            ) == null && (alwaysActiveStatus || isBannerTitleUnderline)
                        ) {
                            btnCloseText.nextFocusLeftId =
                                R.id.banner_accessibility_out_of_button
                            bannerClose.nextFocusLeftId =
                                R.id.banner_accessibility_out_of_button
                        }

                        consentOffCheckbox!!
                        if (AccessibilityUtils.getAccessibilityService(
                                currentActivity
                            ) == null && (!alwaysActiveStatus && !isBannerTitleUnderline)
                        ) {
                            btnCloseText.nextFocusLeftId =
                                btnCloseText.id
                            bannerClose.nextFocusLeftId =
                                bannerClose.id
                        }

                        // When a checkbox is available, LEFT from the close controls goes to the
                        // title, and UP is pinned to each control's own id so UP cannot leave it.
                        if (isCheckboxAvailable) {
                            btnCloseText.nextFocusLeftId =
                                R.id.banner_title_tv
                            bannerClose.nextFocusLeftId = R.id.banner_title_tv

                            btnCloseText.nextFocusUpId = btnCloseText.id
                            bannerClose.nextFocusUpId = bannerClose.id
                        }

                        // qrCodeLyt is only wired when legIntOnly holds; RIGHT pointing to its own
                        // id keeps focus from moving right.
                        if (isCheckboxAvailable && legIntOnly()) {
                            if (isAccessibilityTalkBackOnWithCheckbox) {
                                qrCodeLyt.nextFocusLeftId =
                                    R.id.banner_accessibility_out_of_button
                            }
                            qrCodeLyt.nextFocusRightId = qrCodeLyt.id
                        }

                        // Sends both forward and DOWN navigation from the title to the
                        // out-of-button target.
                        if (isCheckboxAvailable && isAccessibilityTalkBackOnWithCheckbox) {
                            tvBannerTitle.nextFocusForwardId =
                                R.id.banner_accessibility_out_of_button
                            tvBannerTitle.nextFocusDownId =
                                R.id.banner_accessibility_out_of_button
                        }

                        // Each chainButtonFocus call receives the previous call's result, so the
                        // buttons are linked in the fixed order accept, reject, manage
                        // preferences, vendor list link.
                        if (consentCheckbox) {
                            val acceptFocused = chainButtonFocus(btnAcceptTV, false)
                            val rejectFocused = chainButtonFocus(btnRejectTV, acceptFocused)
                            val managePrefFocused = chainButtonFocus(btnManagePrefTV, rejectFocused)
                            chainButtonFocus(btnVendorListLinkTV, managePrefFocused)

                            // Finds the last visible button in that order and pins its RIGHT to
                            // itself. Example: with the vendor-list link not visible, the
                            // manage-preferences button gets it, so RIGHT stops there.
                            listOf(btnAcceptTV,
                                btnRejectTV,
                                btnManagePrefTV,
                                btnVendorListLinkTV)
                                .reversed()
                                .find { it.visibility == View.VISIBLE }
                                ?.run { nextFocusRightId = id }

                            // Here DOWN and forward from every close control go to the
                            // out-of-button target; in the else branch they go to the down-focus
                            // redirector instead.
                            if (isAccessibilityTalkBackOnWithCheckbox && !legIntOnly()) {
                                closeIconText.nextFocusDownId =
                                    R.id.banner_accessibility_out_of_button
                                btnCloseText.nextFocusDownId =
                                    R.id.banner_accessibility_out_of_button
                                bannerClose.nextFocusDownId =
                                    R.id.banner_accessibility_out_of_button

                                btnCloseText.nextFocusForwardId =
                                    R.id.banner_accessibility_out_of_button
                                bannerClose.nextFocusForwardId =
                                    R.id.banner_accessibility_out_of_button

                                closeIconText.nextFocusForwardId =
                                    R.id.banner_accessibility_out_of_button
                            } else {
                                consentOffCheckbox!!
                                // Without a service only btnCloseText and bannerClose are
                                // redirected; the else-if branch also covers closeIconText.
                                if (AccessibilityUtils.getAccessibilityService(
                                        currentActivity
                                    ) == null
                                ) {
                                    btnCloseText.nextFocusDownId =
                                        R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusDownId =
                                        R.id.banner_detail_down_focus_redirector

                                    btnCloseText.nextFocusForwardId =
                                        R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusForwardId =
                                        R.id.banner_detail_down_focus_redirector
                                } else if (isCheckboxAvailable && !legIntOnly()) {
                                    closeIconText.nextFocusDownId =
                                        R.id.banner_detail_down_focus_redirector
                                    btnCloseText.nextFocusDownId =
                                        R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusDownId =
                                        R.id.banner_detail_down_focus_redirector

                                    btnCloseText.nextFocusForwardId =
                                        R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusForwardId =
                                        R.id.banner_detail_down_focus_redirector

                                    closeIconText.nextFocusForwardId =
                                        R.id.banner_detail_down_focus_redirector
                                }
                            }

                            // qrCodeLyt DOWN goes to the redirector under the same condition that
                            // wired its LEFT and RIGHT earlier.
                            if (isCheckboxAvailable && legIntOnly()) {
                                qrCodeLyt.nextFocusDownId =
                                    R.id.banner_detail_down_focus_redirector
                            }
                        } else {
                            // Set up the chain of focus for the buttons
                            val firstButton = chainFocusFrom(
                                btnAcceptTV,
                                btnAcceptTV,
                                isAccessibilityTalkBackOnWithCheckbox
                            )
                            val secondButton = chainFocusFrom(
                                btnRejectTV,
                                firstButton,
                                isAccessibilityTalkBackOnWithCheckbox
                            )
                            val thirdButton = chainFocusFrom(
                                btnManagePrefTV,
                                secondButton,
                                isAccessibilityTalkBackOnWithCheckbox
                            )
                            val descButton = chainFocusFrom(
                                btnVendorListLinkTV,
                                thirdButton,
                                isAccessibilityTalkBackOnWithCheckbox
                            )

                            // Whichever branch runs, DOWN ends on a view pinned to its own id:
                            // qrCodeLyt when legIntOnly holds and a service is found, otherwise
                            // descButton, which also pins forward.
                            if (legIntOnly()) {
                                consentOffCheckbox!!
                                if (AccessibilityUtils.getAccessibilityService(
                                        currentActivity
                                    ) != null
                                ) {
                                    qrCodeLyt.nextFocusDownId = qrCodeLyt.id
                                } else {
                                    descButton.nextFocusForwardId = descButton.id
                                    descButton.nextFocusDownId = descButton.id
                                }
                            } else {
                                descButton.nextFocusForwardId = descButton.id
                                descButton.nextFocusDownId = descButton.id
                            }
                        }
                    }
                }

                val firstVendor = banner.selectedState?.layoutProperty

                // parseBoolean gives true only for "true" ignoring case and false for null.
                // Example: mode 1, state 1 and enabledText "TRUE" still give true; a missing
                // layoutProperty gives false.
                banner.consentOnCard = (firstVendor != null && firstVendor.mode == 0) ||
                        firstVendor?.detailProperty?.state == 0 ||
                        java.lang.Boolean.parseBoolean(firstVendor?.detailProperty?.enabledText)

                // Recomputed here because the earlier values exist only inside the null check on
                // adapterAttached; a null adapterAttached makes isCheckboxAvailable false.
                val isBannerTitleUnderline = banner.selectedState
                    ?.textProperty
                    ?.text
                    ?.contains("href") ?: false
                val isCheckboxAvailable = banner.adapterAttached?.let {
                    banner.consentOffCheckbox != null && AccessibilityUtils.getAccessibilityService(
                        it
                    ) != null
                } ?: false

                // Without scrollable content the scroll view gives up focus to the button layout
                if (!banner.consentOnCard && !banner.alwaysActiveStatus && !isBannerTitleUnderline) {
                    OTLogger.log(
                        Log.DEBUG,
                        "OTTVBanner",
                        "Banner content is not scrollable, setting focus to button layout ${banner.consentOnCard}"
                    )
                    banner.nestedScrollView.isFocusable = false
                    banner.nestedScrollView.isFocusableInTouchMode = false
                } else if (banner.alwaysActiveStatus || isBannerTitleUnderline || isCheckboxAvailable) {
                    banner.nestedScrollView.isFocusable = true
                    banner.nestedScrollView.isFocusableInTouchMode = true

                    // Null entries in consentOnCheckbox are skipped; the list is walked from last
                    // to first, and each present view becomes focusable and gets a
                    // BannerFocusListener with 3 as its second argument.
                    banner.consentOnCheckbox.reversed().forEach { checkbox ->
                        checkbox?.run {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            onFocusChangeListener = BannerFocusListener(banner, 3)
                        }
                    }
                }
            }
            // Action 1 and every other value do the same: request focus on
            // firstFocusedDetailViewItem and send TYPE_VIEW_FOCUSED so accessibility services
            // announce the newly focused view.
            1 -> {
                banner.firstFocusedDetailViewItem.requestFocus()
                banner.firstFocusedDetailViewItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            else -> {
                banner.firstFocusedDetailViewItem.requestFocus()
                banner.firstFocusedDetailViewItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }
}
