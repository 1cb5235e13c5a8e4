// Stand-in for the consent SDK's TV sub-group list (the SDK is not served here): one row per group,
// showing its name.
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONArray

class c(
    private val groups: JSONArray,
    context: Context,
    sdk: OTPublishersHeadlessSDK,
    listener: a_2,
    ui: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2
) : RecyclerView.Adapter<c.d>() {
    /** Told of what changes in the groups this list shows. */
    val i_2: a_2 = listener

    override fun getItemCount() = groups.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = d(TextView(parent.context), this)

    override fun onBindViewHolder(holder: d, position: Int) {
        (holder.itemView as TextView).text = groups.optJSONObject(position)?.optString("groupName")
    }

    /** A row of the list [a]. */
    class d(view: TextView, val a: c) : RecyclerView.ViewHolder(view)

    interface a_2 {
        fun a()
        fun b(position: Int)
        /** A group's detail screen closed: [purpose] what changed (1 consent, 2 legitimate interest, 3 both), and the state now. */
        fun f(purpose: Int, consent: Boolean, legitInterest: Boolean)
    }
}
