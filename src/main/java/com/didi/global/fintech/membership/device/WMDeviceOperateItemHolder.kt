/*
 * Holds the text view of one operation row, found once when the holder is built so that binding
 * needs no lookup.
 */
package com.didi.global.fintech.membership.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R

class WMDeviceOperateItemHolder(itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {
    val tvOperate: TextView = itemContentView.findViewById(R.id.tv_dmDeviceOperate)
}
