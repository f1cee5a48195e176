/*
 * Shows a drawer dialog of CVV help. The caller passes data through setDrawerData, initView finds
 * the title, confirm button and container, and initData fills the title and appends one item view
 * per data line, with the line's type choosing the item kind. The confirm button only dismisses
 * the dialog, and onStart dims what lies behind it.
 */
package com.didi.global.fintech.cashier.threeds.dialog

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.lib.ui.kts.setText
import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData
import com.didi.global.fintech.cashier.threeds.R
import com.didi.payment.wallet_ui.WalletButton

internal class GlobalCashierCVVDrawer: GlobalCashierBaseDrawer() {

    private var drawerData: CVVDrawerData? = null
    private lateinit var title: TextView
    private lateinit var confirm: WalletButton
    private lateinit var container: ViewGroup

    /**
     * Must be called before initData runs, or the drawer shows no title and no lines.
     */
    fun setDrawerData(drawerData: CVVDrawerData?) {
        this.drawerData = drawerData
    }

    override fun initData() {
        setText(title, drawerData?.title)
        drawerData?.lines?.forEach { line ->
            val drawerItemView = context?.let { it ->
                CvvDrawerItemView.create(it, container, CVVDrawerItemType.parse(line.type))
            }
            drawerItemView?.let {
                container.addView(it.getView())
            }
            drawerItemView?.bind(line)
        }
    }

    override fun initView(view: View) {
        title = view.findViewById(R.id.tv_title)
        confirm = view.findViewById(R.id.btn_confirm)
        container = view.findViewById(R.id.ll_container)
        confirm.setOnClickListener {
            // The state-loss variant avoids an exception when the dismiss comes after state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun layout(): Int {
        return R.layout.dialog_global_cashier_cvv
    }

    companion object {
        fun create(): GlobalCashierCVVDrawer {
            return GlobalCashierCVVDrawer()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5F)
        }
    }
}
