/*
 * Shows devices in a RecyclerView, fills each row from a WMDevice and passes a tapped device to
 * the callback given at construction. appendDevices and replaceDevices change one private list and
 * then redraw everything. getItemCount and onBindViewHolder read that same list. Status chip
 * drawables and colors are prepared once, when the adapter is built.
 */
package com.didi.global.fintech.membership.device

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.getDrawable
import com.didi.payment.wallet_ui.visibilityOrGone

class WMDeviceManagementAdapter(clickEvent: (WMDeviceManagementEntity.WMEntity.WMDevice) -> Unit) : RecyclerView.Adapter<RCVItemHolder>() {

    private val onItemClick = clickEvent
    private val devices = mutableListOf<WMDeviceManagementEntity.WMEntity.WMDevice>()
    /**
     * Loaded once; each trusted or blocked status chip gets its own drawable made from these on
     * bind.
     */
    private val trustBackground: Drawable? = getDrawable(R.drawable.mmb_bg_fde5db_r9)
    private val blockBackground: Drawable? = getDrawable(R.drawable.mmb_bg_e3e3e6_r9)
    private val blockTextColor = Color.parseColor("#B30B0B0D")
    private val trustTextColor = Color.parseColor("#FFF46021")

    /**
     * A null or empty list is ignored, so the rows already shown stay in place.
     */
    fun appendDevices(list: List<WMDeviceManagementEntity.WMEntity.WMDevice>?) {
        if (!list.isNullOrEmpty()) {
            devices.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * A null or empty list also leaves the old rows showing, because the clear only runs for a
     * non-empty list.
     */
    fun replaceDevices(list: List<WMDeviceManagementEntity.WMEntity.WMDevice>?) {
        if (!list.isNullOrEmpty()) {
            devices.clear()
            devices.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RCVItemHolder, position: Int) {
        if (position < 0 || position >= devices.size) {
            return
        }

        val item = devices[position]
        val context = holder.itemView.context
        item ?: return

        GlideUtils.with2load2into(context, item.icon, holder.icon)
        holder.name.text = item.displayName
        holder.tag1.visibilityOrGone(item.isCurrentDevice)
        bindStatusText(holder.tag2, item.deviceStatus, item.statusText)
        holder.deviceType.text = item.model
        holder.deviceTime.text = item.lastLoginTimeText

        // A new listener is set on every bind, so a recycled row reports the device now bound to
        // it and not the one it showed before.
        holder.itemView.click {
            onItemClick.invoke(item)
        }
    }

    /**
     * Empty text hides the chip whatever the status. Otherwise TRUST or BLOCK picks its own
     * background and color. Any other status, such as LOGIN_AND_VERIFIED or null, takes the
     * visibilityOrGone(false) branch even when text is present.
     */
    private fun bindStatusText(textView: TextView, status: String?, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.visibilityOrGone(false)
        } else {
            textView.text = text
            when (status) {
                WMDeviceManagementStatus.TRUST.value -> {
                    textView.background = trustBackground?.constantState?.newDrawable()
                    textView.setTextColor(trustTextColor)
                    textView.visibilityOrGone()
                }
                WMDeviceManagementStatus.BLOCK.value -> {
                    textView.background = blockBackground?.constantState?.newDrawable()
                    textView.setTextColor(blockTextColor)
                    textView.visibilityOrGone()
                }
                else -> {
                    textView.visibilityOrGone(false)
                }
            }
        }
    }

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCVItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_device_management, parent, false)
        return RCVItemHolder(view)
    }
}
