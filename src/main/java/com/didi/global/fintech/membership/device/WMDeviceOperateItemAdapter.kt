/*
 * Shows device operations as RecyclerView rows, one inflated item per operation with its
 * operationText, and passes the tapped operation to the caller's invoke lambda. The adapter keeps
 * only the list and the lambda.
 */
package com.didi.global.fintech.membership.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.device.WMDeviceManagementEntity.WMEntity.WMDevice.WMOperation
import com.didi.payment.base.widget.click

class WMDeviceOperateItemAdapter(
    private val list: List<WMOperation>,
    private val invoke: (WMOperation) -> Unit
) : RecyclerView.Adapter<WMDeviceOperateItemHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMDeviceOperateItemHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_device_operate, parent, false)
        return WMDeviceOperateItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: WMDeviceOperateItemHolder, position: Int) {
        if (position !in 0 until itemCount) return
        val operation = list.getOrNull(position) ?: return
        holder.tvOperate.text = operation.operationText

        // The click listener is set again on every bind, so a recycled row always reports the
        // operation it currently shows.
        holder.itemView.click {
            invoke.invoke(operation)
        }
    }
}
