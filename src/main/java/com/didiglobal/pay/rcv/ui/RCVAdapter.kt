/*
 * Binds each verification method to a row that shows its highlighted title, and reports taps to
 * invoke with the method and its position. RCVActivity uses these to start the verification and as
 * the tracked rank. RCVItemHolder supplies the row views.
 */
package com.didiglobal.pay.rcv.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.util.highlightText

/**
 * RCV 列表 Adapter
 */
internal class RCVAdapter(
    private val activity: Activity,
    private var rcvList: List<RCVAtoDomainResponse.RCVVerify>,
    private val invoke: (RCVAtoDomainResponse.RCVVerify, Int) -> Unit,
) : RecyclerView.Adapter<RCVItemHolder>() {
    override fun onBindViewHolder(holder: RCVItemHolder, position: Int) {
        // 此处定义每一项的UI、动作、数据
        if (position < 0 || position >= rcvList.size) return
        val rcvVerify = rcvList[position]
        holder.nameText.highlightText(rcvVerify.title)
        // The position passed on is the one captured when the row was bound.
        holder.contentLayout.setOnClickListener {
            invoke(rcvVerify, position)
        }
    }

    override fun getItemCount(): Int {
        return rcvList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCVItemHolder {
        // R.layout.item_rcv为自己的布局文件
        // parent，mount:false 这里第二个参数一定是父容器，第三个一定false
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_rcv, parent, false)
        // 在此将view传递给ViewHolder
        return RCVItemHolder(view)
    }
}
