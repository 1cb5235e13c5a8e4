/*
 * Shows the detail of one consent group as a panel docked to the end edge of a TV screen, with its
 * title, description, on/off consent cards, leg-int checkbox, links to partners, policy and SDK
 * lists, and an optional child list. sdk, groupData and uiData must be set before the view is
 * created, because onCreateView calls populateViews, which reads them to choose visible cards,
 * apply colors and seed the checkboxes. onResume then re-reads the SDK's local consent and leg-int
 * state into the checkboxes. D-pad keys and focus changes, routed through onKey, toggleOnState,
 * toggleOffState and onFocusChange, write consent changes to sdk, record them in selectedState and
 * recolor the focused element. Leaving through the back button or the BACK key calls
 * notifyParentUpdate, which reports selectedState and the current local states to
 * subgroupAdapterHolder and dismisses the dialog.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.c
import com.dorritor.`in`.catalogue.R
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment for handling subgroup details
 */
class SubgroupDetailFragment :
    BottomSheetDialogFragment(),
    c.a_2,
    View.OnKeyListener,
    View.OnFocusChangeListener {
    var categoryTitle: TextView? = null
    var categoryDesc: TextView? = null
    var subgroupListTitle: TextView? = null
    var groupStatusOn: TextView? = null
    var groupStatusOff: TextView? = null
    var subgroupList: RecyclerView? = null
    /**
     * Captured in onCreate, before any view exists.
     */
    var currentContext: Context? = null
    var legalDesc: TextView? = null
    /**
     * Must be set before onCreateView, since populateViews and the checkbox listener read it with
     * !!.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    var groupData: JSONObject? = null
    var detailLayout: LinearLayout? = null
    /**
     * Must be set before notifyParentUpdate runs, because that method reads it with !! to reach
     * the listener it reports to.
     */
    var subgroupAdapterHolder: c.d? = null
    /**
     * When true, populateViews skips building the child-list adapter and hides the divider
     * instead.
     */
    var adapterAttached = false
    var subgroupAdapter: c? = null
    var divider: View? = null
    var consentOnCard: LinearLayout? = null
    var consentOffCard: LinearLayout? = null
    var alwaysActiveStatus: TextView? = null
    var consentCheckbox: CheckBox? = null
    var legIntCheckbox: CheckBox? = null
    var consentOnCheckbox: CheckBox? = null
    var consentOffCheckbox: CheckBox? = null
    var backButton: ImageButton? = null
    /**
     * Records which kinds of change were made while the dialog was open. A leg-int change ORs in
     * 2, and consent changes set 1. In legIntOnly mode toggleOnState turns 2 into 3, so a leg-int
     * change followed by a consent toggle reports 3.
     */
    var selectedState = 0
    var partnersCard: LinearLayout? = null
    var policyLinkCard: LinearLayout? = null
    var partnersButton: Button? = null
    var policyLinkButton: Button? = null
    var sdkListCard: LinearLayout? = null
    var sdkListButton: Button? = null
    var backgroundColor: String? = null
    /**
     * ARGB with alpha 00, so the unfocused consent cards get a fully transparent background.
     */
    val transparentColor = "#00FFFFFF"
    var vendorCountView: TextView? = null
    var partnersArrow: ImageView? = null
    var policyArrow: ImageView? = null
    var sdkArrow: ImageView? = null
    var uiData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2? = null
    var purposeData: com.lansano.otpublishers.headless.cmp.ui.datamodels.b? = null
    /**
     * Selects between two checkbox modes: true uses a single consent checkbox plus a leg-int
     * checkbox; false uses a paired on/off pair where exactly one is ticked. populateViews
     * recomputes it.
     */
    var legIntOnly = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom sheet style is applied before the dialog is created; onStart then docks the
        // window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
        currentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // When d.y(context) returns true, the inflater is cloned with an AppCompat light theme, so
        // the same layout inflates under that theme.
        val view: View = if (com.lansano.otpublishers.headless.Internal.d.y(context)) {
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar))
                .inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)
        } else {
            inflater.inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)
        }
        categoryTitle = view.findViewById(R.id.tv_category_title)
        categoryDesc = view.findViewById(R.id.tv_category_desc)
        subgroupList = view.findViewById(R.id.tv_subgroup_list)
        subgroupListTitle = view.findViewById(R.id.subgroup_list_title)
        divider = view.findViewById(R.id.ot_grp_dtl_sg_div)
        detailLayout = view.findViewById(R.id.tv_grp_detail_lyt)
        consentOnCard = view.findViewById(R.id.tv_sg_card_on)
        consentOffCard = view.findViewById(R.id.tv_sg_card_off)
        consentOnCheckbox = view.findViewById(R.id.tv_consent_on_sg_cb)
        consentOffCheckbox = view.findViewById(R.id.tv_consent_off_sg_cb)
        groupStatusOn = view.findViewById(R.id.group_status_on_tv)
        groupStatusOff = view.findViewById(R.id.group_status_off_tv)
        legalDesc = view.findViewById(R.id.ot_iab_legal_desc_tv)
        alwaysActiveStatus = view.findViewById(R.id.always_active_status_iab)
        consentCheckbox = view.findViewById(R.id.tv_consent_cb)
        legIntCheckbox = view.findViewById(R.id.tv_li_cb)
        backButton = view.findViewById(R.id.tv_sub_grp_back)
        vendorCountView = view.findViewById(R.id.sg_tv_vendor_count)
        // Child row changes do not resize the list, so the RecyclerView can skip layout passes for
        // its own size.
        subgroupList!!.setHasFixedSize(true)
        subgroupList!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        consentOnCard!!.onFocusChangeListener = this
        consentOffCard!!.onFocusChangeListener = this
        backButton!!.setOnKeyListener(this)
        legalDesc!!.setOnKeyListener(this)
        backButton!!.onFocusChangeListener = this
        sdkListCard = view.findViewById(R.id.card_list_of_sdks_sg)
        sdkListButton = view.findViewById(R.id.list_of_sdks_sg_tv)
        partnersArrow = view.findViewById(R.id.ot_list_of_partners_arrow)
        policyArrow = view.findViewById(R.id.ot_list_of_policy_arrow)
        sdkArrow = view.findViewById(R.id.ot_sdk_list_arrow)
        legIntCheckbox!!.setOnCheckedChangeListener { _, isChecked ->
            // a tick that differs from what the SDK holds is written to it and marks the state changed
            val groupId = groupData!!.optString("groupId")
            // The comparison keeps programmatic ticks from counting as changes: applyLegIntState
            // sets the box to the SDK's own value, so for example SDK state 1 with isChecked true
            // causes no write and leaves selectedState alone.
            if ((sdk!!.getPurposeLegitInterestLocal(groupId) == 1) != isChecked) {
                sdk!!.updatePurposeLegitInterest(groupId, isChecked)
                selectedState = selectedState or 2
            }
        }
        partnersCard = view.findViewById(R.id.card_list_of_partners)
        partnersButton = view.findViewById(R.id.list_of_partners_tv)
        policyLinkCard = view.findViewById(R.id.card_list_of_policy_link)
        policyLinkButton = view.findViewById(R.id.list_of_policy_link_tv)
        partnersButton!!.setOnKeyListener(this)
        partnersButton!!.onFocusChangeListener = this
        policyLinkButton!!.setOnKeyListener(this)
        policyLinkButton!!.onFocusChangeListener = this
        sdkListButton!!.setOnKeyListener(this)
        sdkListButton!!.onFocusChangeListener = this
        // The two consent cards take their key listeners from A0, built with 0 for the on card and
        // 1 for the off card, rather than from this fragment.
        consentOnCard!!.setOnKeyListener(A0(this, 0))
        consentOffCard!!.setOnKeyListener(A0(this, 1))
        // Clicking back reports the collected changes upward and closes the dialog.
        backButton!!.setOnClickListener { notifyParentUpdate() }
        // Must run after every findViewById above, since populateViews dereferences those views
        // with !!.
        populateViews()
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Headings and accessibility delegates are set only while an accessibility service is
        // enabled.
        if (accessibilityManager.isEnabled) {
            ViewCompat.setAccessibilityHeading(categoryTitle!!, true)
            ViewCompat.setAccessibilityHeading(subgroupListTitle!!, true)
            // Requires uiData.k.b0 to be present, because its text becomes the back button's
            // spoken description.
            backButton!!.contentDescription = uiData?.k?.b0?.a()!!
            ViewCompat.setAccessibilityDelegate(consentOnCard!!, A_2(this))
            consentOffCard!!.setAccessibilityDelegate(B(this))
            policyLinkButton!!.setAccessibilityDelegate(C(this))
            partnersButton!!.setAccessibilityDelegate(BannerAccessibilityDelegate(this))
            sdkListButton!!.setAccessibilityDelegate(E(this))
        }
        return view
    }

    /**
     * Runs each time the dialog resumes, for example after a child dialog closes, so the ticks
     * match the SDK's local state.
     */
    override fun onResume() {
        super.onResume()
        val legIntState = sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId"))
        // Here visibility depends only on the legIntStatus key; applyLegIntState uses it just to
        // decide whether to set the leg-int tick.
        val legIntVisibility: Int =
            if (groupData!!.has("legIntStatus")) View.VISIBLE else View.GONE
        // When legIntOnly is false, the paired checkboxes show whether local consent equals 1:
        // one is ticked and the other cleared.
        if (legIntOnly) {
            applyLegIntState(legIntVisibility, legIntState)
        } else {
            val consented = sdk!!.getPurposeConsentLocal(groupData!!.optString("groupId")) == 1
            consentOnCheckbox!!.isChecked = consented
            consentOffCheckbox!!.isChecked = !consented
        }
    }

    /**
     * Method to dock the dialog to the end edge of the screen
     */
    override fun onStart() {
        // The dialog is docked here rather than in onCreateDialog, because its window attributes
        // are applied once it starts.
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.END
            // The width comes from a dimension resource, the height fills the screen, and END
            // gravity pins the panel to the end edge.
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.OTRightDialogAnimation)
            // The decor background uses the color that helper i.l returns for uiData.k.a, so
            // uiData must be set before the dialog starts.
            window.decorView.setBackgroundColor(
                Color.parseColor(
                    com.lansano.otpublishers.headless.UI.Helper.i.l(uiData?.k?.a!!)
                )
            )
        }
    }

    /**
     * Method to populate views
     */
    fun populateViews() {
        // purposeData is derived from the group JSON by f.a, and its Boolean flags drive nearly
        // every visibility choice below.
        purposeData = groupData?.let { com.lansano.otpublishers.headless.cmp.f.a(it) }
        // Example: if uiData.b is true the value is true; if b is false and uiData.l.h is empty,
        // it is false and the paired on/off checkboxes are used.
        legIntOnly =
            if (uiData?.b == true) true else (
                    !uiData?.l?.h.isNullOrEmpty())
        com.lansano.otpublishers.headless.UI.Helper.l.w(
            requireContext(),
            categoryTitle!!,
            groupData?.optString("groupName")
        )
        groupStatusOn!!.text = uiData?.l?.j
        groupStatusOff!!.text = uiData?.l?.i
        // Both descriptions are hidden first so that exactly one of them is shown afterwards: the
        // legal text when purposeData.f is set and d.p does not hold for descriptionLegal,
        // otherwise the group description.
        legalDesc!!.visibility = View.GONE
        categoryDesc!!.visibility = View.GONE
        if (purposeData?.f!! &&
            !com.lansano.otpublishers.headless.Internal.d.p(groupData!!.optString("descriptionLegal"))
        ) {
            legalDesc!!.visibility = View.VISIBLE
            com.lansano.otpublishers.headless.UI.Helper.l.w(
                requireContext(),
                legalDesc!!,
                groupData?.optString("descriptionLegal")
            )
        } else {
            categoryDesc!!.visibility = View.VISIBLE
            com.lansano.otpublishers.headless.UI.Helper.l.w(
                requireContext(),
                categoryDesc!!,
                groupData?.optString("groupDescription")
            )
        }
        partnersButton!!.text = uiData?.l?.r?.a?.e
        policyLinkButton!!.text = uiData?.l?.s?.a?.e
        // Both link cards start hidden and become visible only when their purposeData flag is set
        // and the button label is non-empty.
        partnersCard!!.visibility = View.GONE
        policyLinkCard!!.visibility = View.GONE
        if (purposeData?.f!!) {
            val buttonText = uiData?.l?.r?.a?.e
            if (!buttonText.isNullOrEmpty()) {
                partnersCard!!.visibility = View.VISIBLE
            }
        }
        if (purposeData?.l!!) {
            val buttonText = uiData?.l?.s?.a?.e
            if (!buttonText.isNullOrEmpty()) {
                policyLinkCard!!.visibility = View.VISIBLE
            }
        }
        backButton!!.visibility = View.VISIBLE
        // The vendor count view is shown only when d.p does not hold for vendorsLinkedInfo, and it
        // is then colored with uiData.l.m.c.
        try {
            val vendorCountString = groupData?.optString("vendorsLinkedInfo")
            if (!com.lansano.otpublishers.headless.Internal.d.p(vendorCountString)) {
                com.lansano.otpublishers.headless.UI.Helper.l.w(
                    requireContext(), vendorCountView!!,
                    vendorCountString
                )
                vendorCountView!!.visibility = View.VISIBLE
                vendorCountView!!.setTextColor(Color.parseColor(uiData?.l?.m?.c!!))
            } else {
                vendorCountView!!.visibility = View.GONE
            }
        } catch (e: JSONException) {
            OTLogger.b(Log.ERROR, "TVPCDetail", "json exception on vendor count calculation: $e")
        }
        val colorList = uiData?.k!!
        backgroundColor = com.lansano.otpublishers.headless.UI.Helper.i.l(colorList.a!!)
        // When uiData.k.A.c is null or empty, the text color falls back to the gray #696969.
        val textColor =
            if (!colorList.A.c.isNullOrEmpty()) colorList.A.c!! else "#696969"

        categoryDesc!!.setTextColor(Color.parseColor(textColor))
        categoryTitle!!.setTextColor(Color.parseColor(textColor))
        detailLayout!!.setBackgroundColor(Color.parseColor(backgroundColor))
        divider!!.setBackgroundColor(Color.parseColor(textColor))
        subgroupListTitle!!.setTextColor(Color.parseColor(textColor))
        legalDesc!!.setTextColor(Color.parseColor(textColor))
        com.lansano.otpublishers.headless.UI.Helper.i.n(false, partnersButton, colorList.N)
        com.lansano.otpublishers.headless.UI.Helper.i.n(false, policyLinkButton, colorList.N)
        com.lansano.otpublishers.headless.UI.Helper.i.n(false, sdkListButton, colorList.N)
        // Initial colors match the unfocused state: the chosen text color with a transparent card
        // background. onFocusChange swaps these while a card has focus.
        applyOnColors(textColor, transparentColor)
        applyOffColors(textColor, transparentColor)
        partnersArrow!!.drawable.setTint(Color.parseColor(textColor))
        sdkArrow!!.drawable.setTint(Color.parseColor(textColor))
        policyArrow!!.drawable.setTint(Color.parseColor(textColor))
        val backBtnColor =
            if (!colorList.A.c.isNullOrEmpty()) colorList.A.c!! else "#696969"

        com.lansano.otpublishers.headless.UI.Helper.i.k(
            false,
            colorList.N,
            backButton!!,
            backBtnColor
        )
        val viewType = purposeData!!
        // Example: with a and d false, f true and c true, only the off card shows; with a true,
        // the on card shows whatever f is.
        consentOnCard!!.visibility = View.GONE
        consentOffCard!!.visibility = View.GONE
        if (viewType.a || viewType.d) {
            consentOnCard!!.visibility = View.VISIBLE
        }
        if (viewType.f) {
            if (viewType.d) {
                consentOnCard!!.visibility = View.VISIBLE
            }
            if (viewType.c) {
                consentOffCard!!.visibility = View.VISIBLE
            }
        }
        // The back button's down focus goes to the on card when it is visible, otherwise to the
        // category description, so D-pad navigation never targets a hidden view.
        if (consentOnCard!!.visibility == View.VISIBLE) {
            backButton!!.nextFocusDownId = R.id.tv_sg_card_on
        } else {
            backButton!!.nextFocusDownId = R.id.tv_category_desc
        }
        val cardData = purposeData!!
        if (cardData.f) {
            if (!uiData?.l?.r?.a?.e.isNullOrEmpty()) {
                partnersCard!!.visibility = View.VISIBLE
            }
        }
        if (cardData.l && !uiData?.l?.s?.a?.e.isNullOrEmpty()) {
            policyLinkCard!!.visibility = View.VISIBLE
        }
        // The SDK list card needs both purposeData.i and purposeData.m.
        sdkListCard!!.visibility =
            if (cardData.i && cardData.m) View.VISIBLE else View.GONE
        sdkListButton!!.text = uiData?.l?.q?.a?.e

        val purpose = purposeData
        // When purposeData.a is set, the always-active label is shown instead of reconfiguring the
        // checkboxes, provided d.p does not hold for the label; its color comes from b.a with
        // Color.GRAY and uiData.k.A.c.
        if (purpose != null && purpose.a) {
            val groupUi = uiData?.k!!
            val alwaysActiveLabel = groupUi.J.e
            if (!com.lansano.otpublishers.headless.Internal.d.p(alwaysActiveLabel)) {
                alwaysActiveStatus!!.visibility = View.VISIBLE
                alwaysActiveStatus!!.text = alwaysActiveLabel
                alwaysActiveStatus!!.setTextColor(
                    com.lansano.otpublishers.headless.cmp.ui.b.a(
                        Color.GRAY,
                        groupUi.A.c
                    )
                )
            }
        } else {
            // Only legIntOnly mode reconfigures the cards here; in paired mode the checkboxes are
            // seeded later by onResume.
            val currentPurpose = purpose!!
            if (legIntOnly) {
                consentOnCheckbox!!.visibility = View.GONE
                consentOffCheckbox!!.visibility = View.GONE
                if (currentPurpose.f) {
                    groupStatusOn!!.text = uiData?.c
                } else {
                    groupStatusOn!!.text = uiData?.l?.h
                }
                // Reads uiData with !!, so in legIntOnly mode uiData must be non-null by this
                // point.
                groupStatusOff!!.text = uiData!!.d
                val legIntState =
                    sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId"))
                // The leg-int row is visible only when purposeData.c is set and the group JSON has
                // a legIntStatus key. This value overrides the off card visibility chosen earlier.
                val legIntVisibility: Int =
                    if (currentPurpose.c && groupData!!.has("legIntStatus")) View.VISIBLE else View.GONE
                consentOffCard!!.visibility = legIntVisibility
                legIntCheckbox!!.visibility = legIntVisibility
                consentCheckbox!!.visibility = View.VISIBLE
                applyLegIntState(legIntVisibility, legIntState)
            }
        }
        // The list title stays hidden unless a child adapter is built below.
        subgroupListTitle!!.visibility = View.GONE
        divider!!.visibility = partnersCard!!.visibility
        divider!!.visibility = policyLinkCard!!.visibility
        // The adapter is built only when uiData.n.e is true and none is attached yet.
        // requireNonNull throws if the group has no children array.
        if (!adapterAttached && uiData?.n?.e == true) {
            val subgroupArray = Objects.requireNonNull<JSONArray>(groupData!!.optJSONArray("children"))
            subgroupAdapter =
                c(
                    subgroupArray,
                    requireContext(),
                    sdk!!,
                    this,
                    uiData!!
                )
            subgroupList!!.adapter = subgroupAdapter
            subgroupListTitle!!.text = uiData?.l?.g
            subgroupListTitle!!.visibility = View.VISIBLE
            // With a child list present, the divider follows the off card's visibility.
            divider!!.visibility = consentOffCard!!.visibility
        } else {
            divider!!.visibility = View.GONE
        }
    }

    /**
     * Method to display the summary about the currently selected category
     */
    fun showGroupDetails() {
        // Opens the group detail panel as a child of this dialog, under the tag that is checked
        // below.
        val childFragManager: FragmentManager = childFragmentManager
        val dockedFragment = childFragManager.findFragmentByTag("right_docked_dialog")
        // A new panel opens only when no fragment tagged "right_docked_dialog" exists, or when
        // the existing one is not added.
        if (dockedFragment == null || !dockedFragment.isAdded) {
            val group = groupData
            var groupDetailsFragment: l? = null
            if (group != null) {
                groupDetailsFragment = l()
                val bundle = Bundle()
                bundle.putString("TVIllustration", "GroupDetails")
                groupDetailsFragment.arguments = bundle
                // The F0 check is made before the assignment, so p1 runs only when F0 already held
                // a value.
                val hadGroupData = groupDetailsFragment.F0 != null
                groupDetailsFragment.F0 = group
                if (hadGroupData) {
                    groupDetailsFragment.p1()
                }
            }
            // uiData is passed on so the panel uses the same UI data.
            if (groupDetailsFragment != null) groupDetailsFragment.G0 = uiData
            groupDetailsFragment?.show(childFragManager, "right_docked_dialog")
        }
    }

    /**
     * Method to show list of sdks
     */
    fun showSdkList() {
        // The list carries only this group's id. optString returns an empty string for a missing
        // key, so the id is added whenever groupData is non-null.
        val sdkList = ArrayList<String>()
        val groupId =
            groupData?.optString("groupId")
        if (groupId != null) {
            sdkList.add(groupId)
        }

        val otSdk = sdk
        var sdkListFragment: c0? = null
        if (otSdk != null) {
            sdkListFragment = c0()
            val bundle = Bundle()
            bundle.putString("TV_PC_CONTENT", "OT_SDK_LIST")
            sdkListFragment.arguments = bundle
            sdkListFragment.B0 = null
            sdkListFragment.G0 = sdkList
            sdkListFragment.U0 = otSdk
            sdkListFragment.V0 = null
        }
        // h1 is assigned on the class rather than on the instance, and it is set even when no
        // fragment is created.
        c0.h1 = uiData?.k
        // Nothing is shown when sdk is null, because then no fragment exists.
        sdkListFragment?.show(
            childFragmentManager, "OT_SDK_LIST"
        )
    }

    /**
     * Method to update the UI when on state is changed
     *
     * @param textColor      Color applied to the checkbox tint and the status texts
     * @param backgroundBlue Background color to be applied to selected status
     */
    fun applyOnColors(textColor: String, backgroundBlue: String) {
        // The checked and default states get the same color, so the tint does not change when the
        // box is ticked or cleared.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(Color.parseColor(textColor), Color.parseColor(textColor))
        CompoundButtonCompat.setButtonTintList(consentCheckbox!!, ColorStateList(states, colors))
        CompoundButtonCompat.setButtonTintList(consentOnCheckbox!!, ColorStateList(states, colors))
        alwaysActiveStatus!!.setTextColor(Color.parseColor(textColor))
        groupStatusOn!!.setTextColor(Color.parseColor(textColor))
        // The on card's background is the second argument: the focus color from onFocusChange, or
        // transparentColor when unfocused.
        consentOnCard!!.setBackgroundColor(Color.parseColor(backgroundBlue))
        com.lansano.otpublishers.headless.UI.Helper.i.d(groupStatusOn!!, textColor)
    }

    /**
     * Method to update the purpose consent
     * @param consent Status of the purpose
     */
    fun updatePurposeConsent(consent: Boolean) {
        // Every consent write goes through this method, which is keyed by the group's id string.
        val groupID: String = groupData!!.optString("groupId")
        OTLogger.b(
            Log.ERROR,
            "OneTrust",
            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
        )
        // The new consent is written to the SDK's local state, which onResume and
        // notifyParentUpdate read back.
        sdk!!.updatePurposeConsent(groupID, consent)
        // optBoolean yields false for a missing key, so groups without isIabPurpose are also
        // passed to M(...).d.
        if (!groupData!!.optBoolean("isIabPurpose")) {
            com.lansano.otpublishers.headless.Internal.Helper.M(requireContext()).d(groupID, sdk!!, consent)
        }
    }

    /**
     * Method to update the UI when off state is changed
     *
     * @param textColor      Color applied to the checkbox tint and the status text
     * @param backgroundBlue Background color to be applied to selected status
     */
    fun applyOffColors(textColor: String, backgroundBlue: String) {
        // Same scheme as applyOnColors, applied to the leg-int and off checkboxes and the off
        // status text.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(Color.parseColor(textColor), Color.parseColor(textColor))
        CompoundButtonCompat.setButtonTintList(legIntCheckbox!!, ColorStateList(states, colors))
        CompoundButtonCompat.setButtonTintList(consentOffCheckbox!!, ColorStateList(states, colors))
        groupStatusOff!!.setTextColor(Color.parseColor(textColor))
        consentOffCard!!.setBackgroundColor(Color.parseColor(backgroundBlue))
        com.lansano.otpublishers.headless.UI.Helper.i.d(groupStatusOff!!, textColor)
    }

    /**
     * These callbacks required by c.a_2 have empty bodies, so calls from the child adapter change
     * nothing in this dialog.
     */
    override fun a() {}
    override fun b(position: Int) {}
    override fun f(purpose: Int, consent: Boolean, legitInterest: Boolean) {}

    /**
     * Method to notify the parent group when back is clicked
     * so that the consent and leg int changes are updated, then close this dialog
     */
    fun notifyParentUpdate() {
        // The local states are reduced to Booleans, with 1 meaning granted.
        val mConsentState = sdk!!.getPurposeConsentLocal(groupData!!.optString("groupId")) == 1
        val mLIState = sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId")) == 1
        // The listener receives the change bits together with the current states; for example 3
        // with true and false after a consent grant and a leg-int withdrawal in legIntOnly mode.
        subgroupAdapterHolder!!.a.i_2.f(selectedState, mConsentState, mLIState)
        dismiss()
    }

    /**
     * Method called on dialog creation
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The dialog comes from the bottom sheet base class; show and key listeners built by B0
        // and G0 around this fragment are attached to it.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(com.lansano.otpublishers.headless.UI.TVUI.fragments.B0(this, 27))
        dialog.setOnKeyListener(com.lansano.otpublishers.headless.UI.TVUI.fragments.G0(this, 26))
        return dialog
    }

    /**
     * Method to listen to the key events
     * @param v The view on which event occurred
     * @param keyCode The keycode of the key clicked
     * @param event Key event parameters
     * @return true if consumed else false
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // In paired mode the on and off cards act like radio buttons; in legIntOnly mode each card
        // toggles its own checkbox.
        if (!legIntOnly) {
            if (v.id == R.id.tv_sg_card_on) {
                // Activation is detected by comparing i.a(keyCode, event) with KEYCODE_DPAD_LEFT,
                // and the same test is used for every element below.
                if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // A card that is already ticked is left alone, so pressing again neither
                    // rewrites consent nor changes selectedState.
                    if (!consentOnCheckbox!!.isChecked) {
                        //toggle consent
                        updatePurposeConsent(true)
                        consentOnCheckbox!!.isChecked = true
                        consentOffCheckbox!!.isChecked = false
                        selectedState = 1
                    }
                }
            } else if (v.id == R.id.tv_sg_card_off) {
                if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (!consentOffCheckbox!!.isChecked) {
                        //toggle consent
                        updatePurposeConsent(false)
                        consentOnCheckbox!!.isChecked = false
                        consentOffCheckbox!!.isChecked = true
                        selectedState = 1
                    }
                }
            }
            // After any key in paired mode, the status texts get the F and G delegates and
            // groupStatusOn sends a content-changed accessibility event.
            ViewCompat.setAccessibilityDelegate(
                groupStatusOn!!,
                F(this)
            )
            ViewCompat.setAccessibilityDelegate(
                groupStatusOff!!,
                G(this)
            )
            groupStatusOn!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        } else {
            // Each press flips the consent checkbox and writes the new value, for example ticked
            // to cleared writes false.
            if (v.id == R.id.tv_sg_card_on) {
                if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val checked = !consentCheckbox!!.isChecked
                    consentCheckbox!!.isChecked = checked
                    //toggle consent
                    updatePurposeConsent(checked)
                }
            } else if (v.id == R.id.tv_sg_card_off) {
                // Only the checkbox is flipped here; its change listener writes the new value to
                // the SDK and sets bit 2 of selectedState.
                if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    //toggle leg int
                    legIntCheckbox!!.isChecked = !legIntCheckbox!!.isChecked
                }
            }
        }
        // The list buttons consume their key and open a child dialog, so focus does not move.
        if (v.id == R.id.list_of_partners_tv) {
            if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                showVendorList()
                return true
            }
        } else if (v.id == R.id.list_of_policy_link_tv) {
            if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                showGroupDetails()
                return true
            }
        } else if (v.id == R.id.tv_sub_grp_back) {
            if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                notifyParentUpdate()
            }
        }
        // Only the key-up half of BACK triggers the report, so one press does not report twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                notifyParentUpdate()
            }
        }
        // DOWN is consumed on the legal description, so focus cannot move past it.
        if (v.id == R.id.ot_iab_legal_desc_tv) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true
            }
        }
        if (v.id == R.id.list_of_sdks_sg_tv) {
            if (com.lansano.otpublishers.headless.UI.Helper.i.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                showSdkList()
                return true
            }
        }
        // Any other key is left to the default handling, including focus movement.
        return false
    }

    /**
     * Method to show list of vendors
     */
    fun showVendorList() {
        // The map links the group id to its type value. Because optString never returns null, an
        // entry is added whenever groupData is non-null, with an empty type when the key is
        // missing.
        val groupMap = HashMap<String, String>()
        val groupId: String? = groupData?.optString("groupId")
        if (groupId != null) {
            val groupType: String? = groupData?.optString("type")
            if (groupType != null) {
                groupMap[groupId] = groupType
            }
        }

        val otSdk = sdk
        var vendorListFragment: DialogFragment? = null
        if (otSdk != null) {
            val vendorList = y0()
            val bundle = Bundle()
            bundle.putString("TV_PC_CONTENT", "OT_VENDOR_LIST")
            vendorList.arguments = bundle
            vendorList.D0 = null
            vendorList.C0 = null
            vendorList.B0 = otSdk
            vendorList.L0 = otSdk.otVendorUtils
            // The fragment receives the SDK, its vendor utilities, the group map and the fixed
            // value "iab".
            vendorList.K0 = true
            vendorList.J0 = groupMap
            vendorList.e1 = "iab"
            vendorListFragment = vendorList
        }
        // Nothing is shown when sdk is null.
        vendorListFragment?.show(childFragmentManager, "OT_VENDOR_LIST")
    }

    /**
     * Method to change the off state
     */
    fun toggleOffState() {
        // In legIntOnly mode, flipping the leg-int box is enough, because its listener writes to
        // the SDK.
        if (legIntOnly) {
            legIntCheckbox?.let { it.isChecked = !it.isChecked }
        } else {
            // In paired mode the off box acts only when it is not already ticked, and then it
            // clears the on box.
            val offCheckbox = consentOffCheckbox
            if (offCheckbox != null && !offCheckbox.isChecked) {
                //toggle consent
                updatePurposeConsent(false)
                consentOnCheckbox?.isChecked = false
                offCheckbox.isChecked = true
                selectedState = 1
            }
        }
    }

    /**
     * Method to change the on state
     */
    fun toggleOnState() {
        // In legIntOnly mode the consent box flips each time and the new value is written.
        if (legIntOnly) {
            val checked = !consentCheckbox!!.isChecked
            consentCheckbox!!.isChecked = checked
            //toggle consent
            updatePurposeConsent(checked)
            // Example: after a leg-int change, selectedState is 2, so this yields 3; from 0 or 1
            // it yields 1.
            selectedState = if (selectedState > 1) 3 else 1
            return
        }
        // In paired mode the on box acts only when it is not already ticked.
        val onCheckbox = consentOnCheckbox
        if (onCheckbox != null && !onCheckbox.isChecked) {
            //toggle consent
            updatePurposeConsent(true)
            onCheckbox.isChecked = true
            consentOffCheckbox?.isChecked = false
            selectedState = 1
        }
    }

    /**
     * Seeds the two checkboxes of legIntOnly mode from the SDK's local state.
     */
    fun applyLegIntState(legIntVisibility: Int, legIntState: Int) {
        // The leg-int tick is set only when its row is visible. The change listener compares
        // against the SDK, so this programmatic tick writes nothing back.
        if (legIntVisibility == View.VISIBLE) {
            legIntCheckbox!!.isChecked = legIntState == 1
        }
        // When sdk is null the consent box is cleared; otherwise it is ticked only when the local
        // consent equals 1.
        val consentState: Int? = sdk?.getPurposeConsentLocal(groupData!!.optString("groupId"))
        consentCheckbox!!.isChecked = (consentState != null && consentState == 1)
    }

    /**
     * Method to change the ui states when focus is on and off
     * @param v View
     * @param hasFocus boolean
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // uiData.k must be present, since it supplies both the focus and the normal colors.
        val colorList = uiData?.k!!
        val textColor = if (!colorList.A.c.isNullOrEmpty()) colorList.A.c!! else "#696969"
        val transparent = transparentColor
        // A focused card takes N.j as text and tint color and N.i as background; losing focus
        // restores the normal text color over a transparent background.
        if (v.id == R.id.tv_sg_card_on) {
            if (hasFocus) {
                applyOnColors(colorList.N.j!!, colorList.N.i!!)
            } else {
                applyOnColors(textColor, transparent)
            }
        }
        if (v.id == R.id.tv_sg_card_off) {
            if (hasFocus) {
                applyOffColors(colorList.N.j!!, colorList.N.i!!)
            } else {
                applyOffColors(textColor, transparent)
            }
        }
        // Link buttons are restyled by i.n with the focus flag, the same call populateViews makes
        // with false.
        if (v.id == R.id.list_of_partners_tv) {
            com.lansano.otpublishers.headless.UI.Helper.i.n(
                hasFocus,
                partnersButton,
                colorList.N
            )
        }
        if (v.id == R.id.list_of_policy_link_tv) {
            com.lansano.otpublishers.headless.UI.Helper.i.n(
                hasFocus,
                policyLinkButton,
                colorList.N
            )
        }
        if (v.id == R.id.list_of_sdks_sg_tv) {
            com.lansano.otpublishers.headless.UI.Helper.i.n(
                hasFocus,
                sdkListButton,
                colorList.N
            )
        }
        // The back button uses the same gray fallback as its initial styling in populateViews,
        // passed to i.k with the focus flag.
        if (v.id == R.id.tv_sub_grp_back) {
            val backBtnColor = if (!colorList.A.c.isNullOrEmpty()) colorList.A.c!! else "#696969"
            com.lansano.otpublishers.headless.UI.Helper.i.k(
                hasFocus,
                colorList.N,
                backButton!!,
                backBtnColor
            )
        }
    }
}
