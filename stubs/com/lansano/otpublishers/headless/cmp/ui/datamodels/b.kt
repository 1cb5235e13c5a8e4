// Stand-in for the consent SDK's purpose-group flags (the SDK is not served here).
package com.lansano.otpublishers.headless.cmp.ui.datamodels

/**
 * What a purpose group offers: [a] it is always active, [c] legitimate interest can be withdrawn,
 * [d] consent can be withdrawn, [f] it is an IAB purpose (legal text, partners), [i] its SDK list may be
 * shown, [l] it has a policy link, [m] it has SDKs.
 */
class b(
    val a: Boolean,
    val c: Boolean,
    val d: Boolean,
    val f: Boolean,
    val i: Boolean,
    val l: Boolean,
    val m: Boolean
)
