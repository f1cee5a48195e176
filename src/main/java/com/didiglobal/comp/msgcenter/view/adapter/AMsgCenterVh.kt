/*
 * Base view holder whose bind receives a possibly null item and its adapter position.
 */
package com.didiglobal.comp.msgcenter.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AMsgCenterVh<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T?, position: Int)
}
