// Stand-in for the consent SDK's headless entry point (the SDK is not served here): it keeps each
// group's consent and legitimate-interest state in memory.
package com.lansano.otpublishers.headless.Public

/** The consent state of each purpose group: 1 granted, 0 withdrawn, -1 never set. */
class OTPublishersHeadlessSDK {
    private val consents = HashMap<String, Int>()
    private val legitInterests = HashMap<String, Int>()

    /** The vendor helper that the vendor list is handed. */
    val otVendorUtils = OTVendorUtils()

    fun getPurposeConsentLocal(groupId: String): Int = consents[groupId] ?: -1

    fun getPurposeLegitInterestLocal(groupId: String): Int = legitInterests[groupId] ?: -1

    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        consents[groupId] = if (consent) 1 else 0
    }

    fun updatePurposeLegitInterest(groupId: String, legitInterest: Boolean) {
        legitInterests[groupId] = if (legitInterest) 1 else 0
    }
}

/** Stand-in for the SDK's vendor helper; the TV panel only hands it on. */
class OTVendorUtils
