/*
 * Shows the KYC card in the wallet home list and picks one of two style views from the parsed item
 * data. getContentView inflates the card and keeps it in contentView. onBindData parses the JSON,
 * shows one style and hides the other, then sets the card's bottom margin and click action.
 * onUpdateData passes payloads only to the new style, and onExposure reports with the last data
 * bound. The fields hold only the latest bind, and getContentView must run before configLayout can
 * change anything.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import router.UrlRouter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.widget.NewKycStyleView
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.widget.OldKycStyleView
import com.google.gson.JsonElement

class KycHolderBinder: HolderBinder() {

    private var kycData: KycData? = null
    private var contentView: View? = null
    private var oldKycStyleView: OldKycStyleView? = null
    private var newKycStyleView: NewKycStyleView? = null


    override fun getType(): String {
        return "kyc"
    }
    override fun getItemTopMargin(): Int {
        return 0
    }

    override fun getItemBottomMargin(): Int {
        return UIUtil.dp2px(14f)
    }

    override fun getContentView(
        parent: ViewGroup,
        position: Int,
        inflater: LayoutInflater
    ): View {
        val view = inflater.inflate(R.layout.wallet_v_home_kyc, parent, false)
        view.background = ContentItemHolderFactory.getCornerBg(Color.parseColor("#FFF4CF"), 20f)
        contentView = view
        return view
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        //绑定数据
        val data = try {
            // A null element or any parse exception gives null, and the elvis return then leaves
            // the fields and views as the last successful bind set them.
            element?.let { GsonKtx.gson.fromJson(it, KycData::class.java) }
        } catch (e: Exception) {
            null
        } ?: return
        this.kycData = data
        // The safe casts give null when the view is missing or has another type, and the later ?.
        // calls are then skipped.
        this.oldKycStyleView = holder.getView(R.id.kyc_style_old) as? OldKycStyleView
        this.newKycStyleView = holder.getView(R.id.kyc_style_new) as? NewKycStyleView

        //拉取是否命中实验的业务数据信息进行展示
        if (kycData?.hitNewDisplay == true) {
            oldKycStyleView?.visibility = View.GONE
            newKycStyleView?.visibility = View.VISIBLE
            newKycStyleView?.inflateNewKycStyle(kycData!!)
            // The new style sets the bottom margin to dp2px(-40), a negative value, while the old
            // style gets 14 dp, the same as getItemBottomMargin.
            configLayout(-40f)
        }else{
            newKycStyleView?.visibility = View.GONE
            oldKycStyleView?.visibility = View.VISIBLE
            oldKycStyleView?.inflateOldKycStyle(kycData!!)
            configLayout(14f)
        }

        if (kycData?.linkUrl.isNullOrEmpty()) {
            // Clearing the listener stops a holder that was bound earlier with a link from still
            // opening it.
            holder.itemView.setOnClickListener(null)
        }else{
            holder.itemView.click {
                // The route uses the local data captured at bind time, but the tracking call reads
                // the kycData field when the click happens.
                UrlRouter.host(data.linkUrl).open(it.context)
                HomeV3TracerManager.trackKycCK(kycData)
            }
        }
    }

    override fun onUpdateData(holder: ContentItemHolder, element: JsonElement?, position: Int, payloads: List<Any?>, adapter: HomeContentAdapter) {
        newKycStyleView?.updateData(payloads)
    }

    override fun onExposure(holder: ContentItemHolder) {
        // kycData is still null here if no bind has parsed successfully.
        HomeV3TracerManager.trackKycSW(kycData)
    }

    //调节kyc卡片位置
    private fun configLayout(integer_bottom_margin: Float) {
        val layoutParams = contentView?.layoutParams
        // Only margin-capable layout params are changed, and other types keep the inflated margin.
        // Setting the params again makes the view take the new value.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = UIUtil.dp2px(integer_bottom_margin)
            contentView?.layoutParams = layoutParams
        }
    }

}
