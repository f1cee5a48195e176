/*
 * Wraps one inflated row that shows a biometric method's icon and title and sends taps to an
 * optional callback. Rows are made through create, which inflates and attaches them in one step.
 */
package com.didi.global.fintech.membership.view.biometric

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.BioMethod
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.base.widget.click

class BioMethodItemView(root: View) {

    private val rootView = root
    private var icon: ImageView = root.findViewById(R.id.iv_item)
    private var title: TextView = root.findViewById(R.id.tv_item)

    /**
     * The click listener is set even without onEnable, in which case a tap runs nothing.
     */
    fun bind(data: BioMethod, onEnable: (() -> Unit)? = null) {
        icon.loadImageOrHide(data.icon, true)
        title.setTextOrHide(data.title)
        rootView.click {
            onEnable?.invoke()
        }
    }

    companion object {
        fun create(parent: ViewGroup): BioMethodItemView {
            // Inflated with attachToRoot false and then added by hand, so the parent's layout
            // params apply and rows appear in the order they are created.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_mmb_quick_item, parent, false)
            parent.addView(view)
            return BioMethodItemView(view)
        }
    }
}
