/*
 * Drives the subgroup detail dialog for one consent group under Robolectric. A real SDK object
 * holds the consent state; each panel gets that SDK, the group JSON, UI settings and a holder
 * before show(), and checks then read the dialog's views or the SDK. Input arrives as D-pad key
 * events through the dialog to a focused view, and the parentList callback's calls are collected
 * in reports.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorritor.`in`.catalogue.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.BackButton
import com.lansano.otpublishers.headless.cmp.ui.datamodels.Colors
import com.lansano.otpublishers.headless.cmp.ui.datamodels.FocusColors
import com.lansano.otpublishers.headless.cmp.ui.datamodels.Labels
import com.lansano.otpublishers.headless.cmp.ui.datamodels.Link
import com.lansano.otpublishers.headless.cmp.ui.datamodels.Text
import com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.c
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubgroupDetailFragmentTest {
    private val sdk = OTPublishersHeadlessSDK()
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * One entry per call to f, in call order, holding its purpose, consent and legit-interest
     * arguments.
     */
    private val reports = mutableListOf<Triple<Int, Boolean, Boolean>>()
    /**
     * Only f records anything; a and b are empty, so nothing arriving through them is checked.
     */
    private val parentList = object : c.a_2 {
        override fun a() {}
        override fun b(position: Int) {}
        override fun f(purpose: Int, consent: Boolean, legitInterest: Boolean) {
            reports += Triple(purpose, consent, legitInterest)
        }
    }
    /**
     * One group with both opt-outs and both links on; its description holds an HTML tag the first
     * test expects to vanish.
     */
    private val group = JSONObject(
        """{"groupId": "C0002", "groupName": "Performance", "groupDescription": "Counts <b>visits</b>.",
        "vendorsLinkedInfo": "12 partners", "type": "COOKIE", "isIabPurpose": true, "legIntStatus": "true",
        "hasConsentOptOut": true, "hasLegIntOptOut": true, "showPolicyLink": true, "showSdkListLink": true,
        "sdks": ["analytics"]}"""
    )

    private fun show(legIntBoxes: Boolean = false): SubgroupDetailFragment {
        val ui = a_2(
            legIntBoxes, "Consent", "Legitimate interest",
            Colors("#FFFFFF", Text(c = "#333333"), FocusColors("#0000FF", "#FFFFFF"), Text("Always active"), BackButton("Back")),
            Labels(i = "Off", j = "On", m = Text(c = "#888888"), q = Link(Text("SDKs")), r = Link(Text("Partners")), s = Link(Text("Policy")))
        )
        // All four fields are set before show(), which only queues the fragment transaction;
        // idle() then runs it so the returned panel has a view.
        val panel = SubgroupDetailFragment()
        panel.sdk = sdk
        panel.groupData = group
        panel.uiData = ui
        panel.subgroupAdapterHolder = c.d(TextView(activity), c(JSONArray().put(group), activity, sdk, parentList, ui))
        panel.show(activity.supportFragmentManager, "subgroup")
        idle()
        return panel
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> SubgroupDetailFragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * Focus must be granted or the assertion fails, since the dialog passes the key to the focused
     * view; only a key-down is sent, so the panel has to act on ACTION_DOWN.
     */
    private fun press(panel: SubgroupDetailFragment, id: Int) {
        assertTrue(panel.find<View>(id).requestFocus())
        panel.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        idle()
    }

    private fun checked(panel: SubgroupDetailFragment, id: Int) = panel.find<CheckBox>(id).isChecked

    @Test
    fun showsTheGroupAndItsStateFromTheSdk() {
        sdk.updatePurposeConsent("C0002", true)
        val panel = show()
        assertEquals("Performance", panel.find<TextView>(R.id.tv_category_title).text.toString())
        assertEquals("Counts visits.", panel.find<TextView>(R.id.tv_category_desc).text.toString())
        assertEquals("12 partners", panel.find<TextView>(R.id.sg_tv_vendor_count).text.toString())
        assertEquals(View.VISIBLE, panel.find<View>(R.id.sg_tv_vendor_count).visibility)
        assertTrue(checked(panel, R.id.tv_consent_on_sg_cb))
        assertFalse(checked(panel, R.id.tv_consent_off_sg_cb))

        sdk.updatePurposeConsent("C0002", false)
        // Pausing and resuming the host makes the panel already open drop its on box without being
        // reopened.
        controller.pause().resume()
        assertFalse(checked(panel, R.id.tv_consent_on_sg_cb))
        val withdrawn = show()
        assertFalse(checked(withdrawn, R.id.tv_consent_on_sg_cb))
        assertTrue(checked(withdrawn, R.id.tv_consent_off_sg_cb))
    }

    @Test
    fun togglingConsentWritesItToTheSdk() {
        sdk.updatePurposeConsent("C0002", false)
        val panel = show()
        // From consent off, the on card sets local consent to 1 and moves the check to the on box;
        // the off card then sets it back to 0.
        press(panel, R.id.tv_sg_card_on)
        assertEquals(1, sdk.getPurposeConsentLocal("C0002"))
        assertTrue(checked(panel, R.id.tv_consent_on_sg_cb))
        assertFalse(checked(panel, R.id.tv_consent_off_sg_cb))

        press(panel, R.id.tv_sg_card_off)
        assertEquals(0, sdk.getPurposeConsentLocal("C0002"))
        assertFalse(checked(panel, R.id.tv_consent_on_sg_cb))
        assertTrue(checked(panel, R.id.tv_consent_off_sg_cb))
    }

    @Test
    fun buttonsOpenTheGroupsChildScreens() {
        // Accessibility is turned on before the panel is shown; the partners link is then clicked
        // through the accessibility action, not a key.
        shadowOf(activity.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        val panel = show()
        panel.find<View>(R.id.list_of_partners_tv)
            .performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
        // The policy link is pressed twice, yet exactly one child of type l must exist, so a
        // repeated press adds no second one.
        press(panel, R.id.list_of_policy_link_tv)
        press(panel, R.id.list_of_policy_link_tv)
        press(panel, R.id.list_of_sdks_sg_tv)
        idle()
        val children = panel.childFragmentManager
        // The child under OT_VENDOR_LIST must carry the group id mapped to its type and the very
        // SDK instance the panel was given.
        val vendors = children.findFragmentByTag("OT_VENDOR_LIST") as y0
        assertEquals(mapOf("C0002" to "COOKIE"), vendors.J0)
        assertEquals(sdk, vendors.B0)
        val details = children.fragments.filterIsInstance<l>()
        assertEquals(1, details.size)
        assertEquals("C0002", details[0].F0!!.optString("groupId"))
        val sdks = children.findFragmentByTag("OT_SDK_LIST") as c0
        assertEquals(listOf("C0002"), sdks.G0)
        assertEquals(sdk, sdks.U0)
    }

    @Test
    fun backReportsTheChangesToTheParentListAndCloses() {
        sdk.updatePurposeConsent("C0002", true)
        val panel = show(legIntBoxes = true)
        press(panel, R.id.tv_sg_card_off)
        // With legIntBoxes on and consent already true, after the off card the SDK's local
        // legit-interest value reads 1.
        assertEquals(1, sdk.getPurposeLegitInterestLocal("C0002"))
        // The back view reports once to parentList with purpose 2, consent true and legit interest
        // true, then removes the panel.
        panel.find<View>(R.id.tv_sub_grp_back).performClick()
        idle()
        assertEquals(listOf(Triple(2, true, true)), reports)
        assertFalse(panel.isAdded)

        val again = show(legIntBoxes = true)
        press(again, R.id.tv_sg_card_on)
        // Back is sent as a down and an up event; after them the second report is purpose 1,
        // consent false, legit interest true, and the panel is gone.
        again.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        again.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(Triple(1, false, true), reports[1])
        assertFalse(again.isAdded)
    }
}
