/*
 * Shows a refund-method drawer with a list of selectable methods, an optional policy line with an
 * agree checkbox, and a confirm button. The selected method decides selectedType and which
 * RefundPolicyInfo is shown, and confirm is enabled only while selectedType is non-empty. If the
 * policy requires agreement and the box is unchecked, confirm shows a tip bubble above the
 * checkbox instead of calling back. Otherwise confirm passes selectedType to onConfirm. Setters
 * store their value and update any bound views, and initData replays them after initView.
 */
package com.didi.global.fintech.cashier.ui.dialog

import android.annotation.SuppressLint
import android.text.TextPaint
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.screen.ScreenSize
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.global.fintech.cashier.lib.ui.kts.setThrottledClick
import com.didi.global.fintech.cashier.model.net.response.RefundPolicyInfo
import com.didi.global.fintech.cashier.model.net.response.SelectedListVo
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.adapter.RefundMethodAdapter
import com.didi.global.fintech.cashier.ui.widget.TipsBuilder
import com.didi.global.fintech.cashier.ui.widget.TipsPositioner

class GlobalCashierRefundDrawer : GlobalCashierBaseDrawer() {
    /** UI */
    private var titleView: TextView? = null
    private var methodList: RecyclerView? = null
    private var agreeCheckBox: CheckBox? = null
    private var termsView: TextView? = null
    private var confirmButton: Button? = null
    private var popTipView: TextView? = null
    private var parentLayout: ConstraintLayout? = null

    /** 数据 */
    private var titleText: String? = null
    private var selectionList: List<SelectedListVo>? = null       // 可选退款方式
    private var policyInfo: RefundPolicyInfo? = null   // 各项政策说明信息
    private var buttonText: String? = null    // 底部按钮文案
    private var selectedType:String? = null  // 选中
    private var tipText:String? = null

    // 该标志判断是否展示勾选退款政策项
    private var agreeRequired: Boolean? = null
    /** 选择退款方式回调 */
    private var onConfirm: ((type: String)->Unit)? = null

    /** 协议回调 */
    private var onPolicyLinkClick:((url: String)->Unit)? = null

    /** Adapter */
    private val methodAdapter = RefundMethodAdapter()

    override fun layout(): Int {
        return R.layout.global_cashier_refund_drawer
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        // 初始化 UI
        titleView = view.findViewById(R.id.title_tv)
        methodList = view.findViewById(R.id.rcv)
        agreeCheckBox = view.findViewById(R.id.checkbox)
        termsView = view.findViewById(R.id.terms_tv)
        confirmButton = view.findViewById(R.id.btn_ok)
        popTipView = view.findViewById(R.id.pop_tip_tv)
        parentLayout = view.findViewById(R.id.parent_view)

        confirmButton?.setThrottledClick {
            onConfirmClick(it)
        }

        methodAdapter.setOnItemClickListener { onMethodSelected(it) }
        methodList?.adapter = methodAdapter
    }

    override fun initData() {
        setTitleText(titleText)
        setButtonText(buttonText)
        // setSelectionList runs after this call, so the policy of a pre-selected item replaces the
        // stored policyInfo shown here.
        setPolicyInfo(policyInfo)
        setSelectionList(selectionList)
    }

    fun setOnConfirmListener(onConfirm: ((String) -> Unit)?) {
        this.onConfirm = onConfirm
    }

    fun setOnPolicyLinkListener(onPolicyLinkClick: ((url: String) -> Unit)?) {
        this.onPolicyLinkClick = onPolicyLinkClick
    }


    /** 设置标题 */
    fun setTitleText(text: String?) {
        titleText = text
        titleView?.setTextOrHide(text)
    }

    /** 设置按钮文本 */
    fun setButtonText(text: String?) {
        buttonText = text
        confirmButton?.text = text
    }

    /** 设置退款列表 */
    fun setSelectionList(list: List<SelectedListVo>?) {
        selectionList = list
        // 设置初始展示data的政策信息
        list?.forEach {
            if (it.isSelected()) {
                selectedType = it.selectedType
                setPolicyInfo(it.policyInfo)
                popTipView?.visibility = View.GONE
            }
        }
        methodAdapter.updateData(list)
        // Confirm is enabled if some item was flagged here or if selectedType was set earlier.
        // This method only ever sets selectedType and never clears it.
        updateConfirmEnabled()
    }

    /** 退款政策  */
    fun setPolicyInfo(info: RefundPolicyInfo?) {
        policyInfo = info
        val needShow =  info?.needShow ?: false
        // A missing policy or needShow set to false hides both views and clears tipText and
        // agreeRequired, so confirm then calls back with no agreement check.
        if (!needShow) {
            agreeCheckBox?.visibility = View.GONE
            termsView?.visibility = View.GONE
            tipText = null
            agreeRequired = null
            return
        }
        termsView?.visibility = View.VISIBLE

        tipText = info?.notAgreeTip

        // Example: needShow true, showAgreeButton true and defaultCheck false give an unchecked
        // visible box, and confirm demands agreement. With showAgreeButton false, the box is
        // hidden and confirm passes straight through.
        agreeRequired = info?.showAgreeButton ?: false
        agreeCheckBox?.apply {
            visibility = if (info?.showAgreeButton == true) View.VISIBLE else View.GONE
            isChecked = info?.defaultCheck == true
            setOnCheckedChangeListener { button, isChecked ->
                updateTermsColor(this, button, isChecked)
            }
        }
        termsView?.apply {
            // 设置默认颜色
            if (info?.defaultCheck == true) {
                this.setTextColor(ContextCompat.getColor(context, R.color.oc_color_FF6F26))
            }
            setTextOrHide(info?.content)
            setThrottledClick {
                openPolicyLink(info)
            }
            paint.flags = paint.flags or TextPaint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun onMethodSelected(vo: SelectedListVo) {
        // Tapping the item that is already selected skips the state change. It only refreshes the
        // list, rechecks the button and reports the event.
        if (!vo.isSelected()) {
            selectedType = vo.selectedType
            setPolicyInfo(vo.policyInfo)
            popTipView?.visibility = View.GONE
            // Selection is exclusive: each adapter item is compared by equality with the tapped
            // one, and only the match stays selected.
            methodAdapter.list.forEach { it.selected = (it == vo) }
        }
        methodAdapter.notifyDataSetChanged()
        updateConfirmEnabled()
        CashierTracker.trackEvent(
            "fin_payment_refund_pay_window_select_ck",
            mutableMapOf<String, Any?>().apply { put("selected_type", selectedType) }
        )
    }

    private fun updateConfirmEnabled() {
        confirmButton?.isEnabled = !selectedType.isNullOrEmpty()
    }



    /** 设置协议颜色 */
    private fun GlobalCashierRefundDrawer.updateTermsColor(
        box: CheckBox,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        termsView?.setTextColor(
            ContextCompat.getColor(
                box.context,
                if (isChecked) R.color.oc_color_FF6F26 else R.color.oc_color_919599
            )
        )
        if (isChecked) {
            popTipView?.visibility = View.GONE
        }
    }


    private fun openPolicyLink(info: RefundPolicyInfo?) {
        val link = info?.policyInfo?.link
        // The URL comes from the nested policyInfo.link, and a null or empty link makes the tap do
        // nothing.
        if (!link.isNullOrEmpty()) {
            onPolicyLinkClick?.invoke(link)
        }
    }

    private fun onConfirmClick(v: View) {
        // agreeRequired is null when no policy is shown and false when the checkbox is hidden.
        // Both cases fall through to the direct callback.
        if (agreeRequired == true) {
            // 如果需要勾选政策并且没有勾选， 弹出气泡
            if (agreeCheckBox?.isChecked != true) {
                // A further tap while the bubble is visible does nothing, and with no tipText an
                // unchecked tap does nothing at all.
                if (popTipView?.visibility != View.VISIBLE) {
                    tipText?.let {
                        popTipView?.apply {
                            visibility = View.VISIBLE
                            this.text = it
                            // Positioning is posted so it runs on a later main-thread turn, after
                            // the new text and visibility have been queued for layout.
                            post {
                                showTipPopup(this)
                            }
                        }
                    }
                }
            } else {
                // 否则选中退款Item
                selectedType?.let {
                    onConfirm?.invoke(it)
                }
            }
        } else {
            // With no selection confirm does nothing, and this method never dismisses the drawer,
            // which leaves that to the callback.
            selectedType?.let {
                onConfirm?.invoke(it)
            }
        }
    }

    // ====================== 工具方法 ======================

    /** 显示政策气泡 */
    private fun showTipPopup(contentTextView: TextView) {
        // Places the bubble above the checkbox and not left-aligned, within parentLayout. Both
        // views must be bound because they are dereferenced with !!.
        TipsPositioner.layoutTips(contentTextView, TipsBuilder().apply {
            isLeftAligned = false
            isAbove = true
            cornerSize = ScreenSize.toScaled(40)
        },agreeCheckBox!!, parentLayout!!)
    }
}
