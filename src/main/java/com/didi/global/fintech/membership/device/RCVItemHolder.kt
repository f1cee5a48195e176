/*
 * Holds the views of one device row. The icon, name, two tag labels, device type and device time
 * are looked up once when the holder is created, so binding code can set them on each reuse
 * without further findViewById calls.
 */
package com.didi.global.fintech.membership.device

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R

class RCVItemHolder(itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {

    val icon: ImageView = itemContentView.findViewById(R.id.iv_dmItemIcon)
    val name: TextView = itemContentView.findViewById(R.id.tv_dmItemName)
    val tag1: TextView = itemContentView.findViewById(R.id.tv_dmItemTag1)
    val tag2: TextView = itemContentView.findViewById(R.id.tv_dmItemTag2)
    val deviceType: TextView = itemContentView.findViewById(R.id.tv_dmItemDeviceType)
    val deviceTime: TextView = itemContentView.findViewById(R.id.tv_dmItemDeviceTime)

}
