/*
 * Shows a payment-success drawer with status text, a currency symbol and amount, a list of extra
 * rows, an optional promotional image and one action button. Each setter stores its value in a
 * field and also updates its view if that view is already bound, so callers can configure the
 * drawer before or after it appears. initView binds the views and attaches the adapter. initData
 * then replays every stored value through the same setters, which applies values set before the
 * views existed. An image tap runs the close callback and reports tracking, and a button tap
 * reports a click, runs the caller's listener and then dismisses.
 */
package com.didi.global.fintech.cashier.ui.dialog

import utils.loadImage
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.global.fintech.cashier.lib.ui.kts.setThrottledClick
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.adapter.AdditionalItemAdapter
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.view.RoundedImageView
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet_ui.dp2px

/**
 * 支付成功的弹窗
 */
class GlobalCashierPaySuccessDrawer : GlobalCashierBaseDrawer() {

    /** UI 组件 */
    private var statusIcon: ImageView? = null
    private var statusView: TextView? = null
    private var symbolView: TextView? = null
    private var priceView: TextView? = null
    private var additionalInfoList: RecyclerView? = null
    private var resourceImage: ImageView? = null
    private var okButton: Button? = null

    /** 状态数据 */
    private var statusMessage: String? = null
    private var symbolText: String? = null
    private var priceText: String? = null
    private var additionalInfos: List<AdditionalInfoItem>? = null
    private var resourceInfo: ResourceInfo? = null
    private var buttonActions: Map<String, View.OnClickListener>? = null
    private var onCloseCallback: (() -> Unit)? = null

    /** Adapter */
    private val additionalAdapter = AdditionalItemAdapter()

    /**
     * 设置状态信息
     */
    fun setStatusMessage(message: String?) {
        this.statusMessage = message
        statusView?.setTextOrHide(message)
    }

    /**
     * 设置符号信息
     */
    fun setSymbolText(symbol: String?) {
        this.symbolText = symbol
        symbolView?.setTextOrHide(symbol)
    }

    /**
     * 设置价格信息
     */
    fun setPriceText(price: String?) {
        this.priceText = price
        priceView?.setTextOrHide(price)
    }

    /**
     * 设置附加信息列表
     */
    fun setAdditionalInfos(infos: List<AdditionalInfoItem>?) {
        this.additionalInfos = infos
        // A null or empty list hides the RecyclerView. A null list also leaves the adapter holding
        // its previous data, while an empty list is passed through to it.
        this.additionalInfoList?.visibility = if (infos.isNullOrEmpty()) View.GONE else View.VISIBLE
        infos?.let { list ->
            additionalAdapter.updateData(list)
        }
    }

    /**
     * 设置资源信息
     */
    fun setResourceInfo(info: ResourceInfo?) {
        this.resourceInfo = info
        // The image's visibility and all of the work below depend on pic being non-empty, so a
        // ResourceInfo with only a link shows nothing and reports nothing.
        resourceImage?.visibility = if (info?.hasPic() == true) View.VISIBLE else View.GONE
        if (info?.hasPic() == true) {
            resourceImage?.let { imageView ->
                imageView.loadImage(info.pic)
            }
            // The handler reads the resourceInfo field at click time, so a later call to this
            // setter changes what is reported without registering the listener again.
            resourceImage?.setOnClickListener {
                onCloseCallback?.invoke()
                CashierTracker2.reportPaymentSuccessPopupClick(
                    resourceInfo?.link,
                    resourceInfo?.planId,
                    resourceInfo?.logData,
                    resourceInfo?.materialId
                )
            }
            // The counter record is sent only when the image view is bound, counterIds is non-null
            // and a context is available. Because initData calls this setter again, every call
            // that meets these conditions sends another record.
            if (resourceImage != null) {
                info.counterIds?.let { counterIds ->
                    context?.let { context ->
                        val marketingRequest = FinMarketingRequest(context)
                        val httpBaseParams = PayBaseParamUtil.getHttpBaseParams(context)
                        marketingRequest.notifyRecord(counterIds, httpBaseParams)
                    }
                }
            }
        }
    }

    fun setButtonActions(actions: Map<String, View.OnClickListener>?) {
        this.buttonActions = actions
        okButton?.visibility = if (actions.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The button holds one label and one handler, so with several entries each pass overwrites
        // the previous one. Only the last entry in the map's iteration order remains.
        actions?.entries?.forEach {
            okButton?.text = it.key
            okButton?.setThrottledClick {v->
                CashierTracker2.reportEvent("fin_payment_success_ck")
                it.value.onClick(v)
                this.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 设置关闭回调
     */
    fun setOnCloseCallback(callback: (() -> Unit)?) {
        this.onCloseCallback = callback
    }

    override fun layout(): Int {
        return R.layout.dialog_pay_result
    }

    override fun initView(view: View) {
        // 初始化 UI 组件
        statusIcon = view.findViewById(R.id.iv_pay_status)
        statusView = view.findViewById(R.id.tv_pay_status)
        symbolView = view.findViewById(R.id.tv_symbol)
        priceView = view.findViewById(R.id.tv_price)
        additionalInfoList = view.findViewById(R.id.ll_additional_info)
        resourceImage = view.findViewById(R.id.img_res_info)
        okButton = view.findViewById(R.id.btn_ok)

        // 设置 RecyclerView
        additionalInfoList?.layoutManager = LinearLayoutManager(context)
        additionalInfoList?.adapter = additionalAdapter

        (resourceImage as? RoundedImageView)?.setRectRedius(14f.dp2px())
    }

    override fun initData() {
        // 初始化数据
        setStatusMessage(statusMessage)
        setSymbolText(symbolText)
        setPriceText(priceText)
        setAdditionalInfos(additionalInfos)
        // Here setResourceInfo runs with the views bound, so this call is where the counter record
        // is sent for values set before initView.
        setResourceInfo(resourceInfo)
        setButtonActions(buttonActions)
    }
}
