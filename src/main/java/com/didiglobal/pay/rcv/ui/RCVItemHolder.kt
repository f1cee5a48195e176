/*
 * Keeps a row's clickable container and its name text, looked up once per inflated item_rcv view
 * so that binding needs no further lookups.
 */
package com.didiglobal.pay.rcv.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.pay.valmerex.R

/**
 * Item容器
 */
internal class RCVItemHolder(itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {
    //此处定义需要取容器里面的哪些东西

    val contentLayout: ConstraintLayout = itemContentView.findViewById(R.id.cl_rcv)
    val nameText: TextView = itemContentView.findViewById(R.id.tv_rcvName)

}
