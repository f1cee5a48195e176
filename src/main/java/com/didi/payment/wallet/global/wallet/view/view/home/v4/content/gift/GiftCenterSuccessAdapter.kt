/*
 * Shows gift coupons in a RecyclerView and lets the user claim them from each row's button.
 * setData fills the list and stamps every coupon with the list size, which getItemViewType returns
 * so onCreateViewHolder can pick a layout. A button tap either opens the button's jump link or
 * shows the home loading indicator and posts the button command through the shared
 * WalletHomePageModel. A single-coupon response replaces one row through updateGiftItem, while an
 * all-coupon response replaces the whole list through setData. Every network path dismisses the
 * loading indicator, and unusable responses show a generic failure toast.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.proxy.HomeLoadingProxy
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getJsonObjectByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.setBgGDBackground
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.google.gson.JsonObject
import router.UrlRouter
import java.io.IOException

/**
 * isNewComer only selects which click event is tracked. giftCenter supplies the tracking status,
 * the giftCouponExt sent with all-coupon requests and the useMxMarketing flag that chooses the
 * request type.
 */
class GiftCenterSuccessAdapter(
    val context: Context,
    private val isNewComer: Boolean,
    private val showType:String?,
    private val giftCenter: NewcomerPackageEntity
) :
    RecyclerView.Adapter<GiftCenterSuccessAdapter.ItemHolder>() {

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clHomeGiftCenterUse: View = itemView.findViewById(R.id.cl_homeGiftCenterSuccessUse)
        var tvItemHomeGiftCenterRide: TextView = itemView.findViewById(R.id.tv_itemHomeGiftCenterRide)
        var tvItemHomeGiftCenterDisCount: TextView =
            itemView.findViewById(R.id.tv_itemHomeGiftCenterDisCount)
        var tvItemHomeGiftCenterDisCountDesc: TextView =
            itemView.findViewById(R.id.tv_itemHomeGiftCenterDisCountDesc)
        var btnGiftCenterCoupon : TextView = itemView.findViewById(R.id.btn_giftCenterCoupon)
    }

    /**
     * One model instance serves the coupon requests of every row.
     */
    val net = WalletHomePageModel(context)
    private val giftCouponList = ArrayList<GiftCoupon>()
    /**
     * Applied as the width of every bound row, so rows get width 0 until setItemWidth is called.
     */
    private var itemWidth = 0
    override fun getItemCount(): Int {
        return giftCouponList.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = giftCouponList[position]
        // allItemCount always equals the list size, so the type is 1 only for a one-coupon list;
        // for example, 3 coupons give type 3 and the regular layout.
        return data?.allItemCount ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<GiftCoupon>?) {
        giftCouponList.clear()
        if (list != null) {
            list.forEach {
                it?.allItemCount = if (list.size == 1) 1 else list.size
            }
            giftCouponList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setItemWidth(itemWidth:Int) {
        this.itemWidth = itemWidth
    }


    fun showFailedToast() {
        WalletToast.toastFail(R.string.Fintech_Credit_center_UzEf_PVin)
    }

    /**
     * Gives up with a failure toast when the position is negative, the payload is null, or the
     * row's view is no longer attached to a parent. Otherwise it reads obj[buttonCommand]["data"],
     * parses it as GiftCenterEntityResp, and toasts any reminder as success or failure according
     * to gift.isGetSuccess. It then replaces the coupon at position with the returned gift.
     */
    fun updateGiftItem(obj:JsonObject?,buttonCommand: String, holder: ItemHolder,position: Int) {
        if (position < 0 || obj == null || holder.itemView.parent == null) {
            showFailedToast()
            return
        }
        val commandJsonObject = obj.getJsonObjectByKey(buttonCommand)?.getJsonObjectByKey("data")
        if (commandJsonObject == null) {
            showFailedToast()
            return
        }
        val togPage = giftCenter.status
        // A parse error is turned into null, so it ends in the failure toast below instead of
        // throwing.
        val resp = try {
            GsonKtx.gson.fromJson(commandJsonObject, GiftCenterEntityResp::class.java)
        } catch (e: Exception) {
            null
        }
        resp?.let {
            val reminder = resp.reminder
            if (!reminder.isNullOrEmpty()) {
                val isGetSuccess = it.gift?.isGetSuccess() ?: false
                if (isGetSuccess) {
                    WalletToast.toastSuccess(reminder)
                } else {
                    WalletToast.toastFail(reminder)
                }
                HomeV4TracerManager.trackCenterToastCK(togPage,resp.gift,giftCenter,isGetSuccess)
            }
        }
        val list = resp?.gift
        if (list != null) {
            // Gives the new gift the same view type as the rest of the list, so the changed row
            // keeps its layout.
            list.allItemCount = if (giftCouponList.size == 1) 1 else giftCouponList.size
            giftCouponList[position] = list
            notifyItemChanged(position)
        } else {
            showFailedToast()
        }

    }

    /**
     * On success the loading indicator is dismissed before the payload is applied to the row that
     * was tapped. On failure a toast is shown and the indicator is dismissed.
     */
    private fun requestSingleCoupon(buttonCommand: String,coupon: GiftCoupon,holder: ItemHolder,position:Int) {
        net.postCoupon(buttonCommand, coupon,object : RpcCallbacks.RpcCallback<GiftCenterBaseEntityResp> {
            override fun onSuccess(t: GiftCenterBaseEntityResp?) {
                HomeLoadingProxy.homeLoading?.dismissLoading()
                updateGiftItem(t?.data,buttonCommand,holder,position)
            }

            override fun onFailure(e: IOException?) {
                showFailedToast()
                HomeLoadingProxy.homeLoading?.dismissLoading()
            }
        })
    }

    /**
     * Sends giftCenter.giftCouponExt with the command and parses the reply as
     * MxGiftCenterEntityResp, which carries a whole gift list. The tracked gift is the entry whose
     * packageId matches the tapped coupon. A missing or empty list leaves the rows unchanged and
     * shows no failure toast.
     */
    private fun requestAllCoupon(buttonCommand: String,coupon: GiftCoupon) = net.postAllCoupon(buttonCommand, coupon,giftCenter.giftCouponExt,object : RpcCallbacks.RpcCallback<GiftCenterBaseEntityResp> {
        override fun onSuccess(t: GiftCenterBaseEntityResp?) {
            HomeLoadingProxy.homeLoading?.dismissLoading()
            val commandJsonObject =
                t?.data.getJsonObjectByKey(buttonCommand).getJsonObjectByKey("data")
            val resp = commandJsonObject?.let { json ->
                try {
                    GsonKtx.gson.fromJson(json, MxGiftCenterEntityResp::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            val reminder = resp?.reminder
            val isGetSuccess = resp?.isGetSuccess() ?: false
            val giftList = resp?.giftList
            if (!reminder.isNullOrEmpty()) {
                if (isGetSuccess) {
                    WalletToast.toastSuccess(reminder)
                } else {
                    WalletToast.toastFail(reminder)
                }
                HomeV4TracerManager.trackCenterToastCK(giftCenter.status,giftList?.find { it.packageId == coupon.packageId },giftCenter,isGetSuccess)
            }
            // A non-empty result replaces every row, which also recomputes allItemCount and view
            // types for the new size.
            if (!giftList.isNullOrEmpty()) {
                setData(giftList)
            }
        }

        override fun onFailure(e: IOException?) {
            showFailedToast()
            HomeLoadingProxy.homeLoading?.dismissLoading()
        }
    })

    /**
     * Binds title, discount and rule as rich text, forces the discount text to gray, and hides the
     * button when the coupon has none.
     */
    override fun onBindViewHolder(holder: ItemHolder, @SuppressLint("RecyclerView") position: Int) {
        val coupon = giftCouponList[position]
        var layoutParams = holder.itemView.layoutParams
        layoutParams.width = itemWidth
        holder.itemView.layoutParams = layoutParams
        // The corner radius is 10 on the Brazil client and 12 everywhere else.
        holder.clHomeGiftCenterUse.setBgGDBackground(
            if (HomeItemTypeConfig.isBrazilClient()) 10f else 12f,
            coupon?.backgroundColor)
        coupon?.title?.bindTextView(holder.tvItemHomeGiftCenterRide, PayRichInfo.DefaultSpannable())
        coupon?.discount?.bindTextView(holder.tvItemHomeGiftCenterDisCount, PayRichInfo.DefaultSpannable())
        holder.tvItemHomeGiftCenterDisCount.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.giftCenterGray))
        if (coupon?.button == null) {
            holder.btnGiftCenterCoupon.visibilityOrGone(false)
        } else {
            holder.btnGiftCenterCoupon.visibilityOrGone()
            coupon.button.setGiftCenterBtn(holder.btnGiftCenterCoupon, 14f) {
                // The button's current text is read for the click event before any request starts.
                val btnBuyStr = holder.btnGiftCenterCoupon.text.toString()
                if (isNewComer) {
                    HomeV4TracerManager.trackCenterNewcomerCK(btnBuyStr, showType, giftCenter)
                } else {
                    HomeV4TracerManager.trackCenterTimeLimitCK(btnBuyStr, showType, giftCenter, coupon)
                }
                coupon.button.buttonCommand.let {command ->
                    if (!command.isNullOrEmpty()) {
                        HomeLoadingProxy.homeLoading?.showLoading()
                        // The Brazil client always claims one coupon at a time. Other clients
                        // claim all coupons only when useMxMarketing is set.
                        if (HomeItemTypeConfig.isBrazilClient()) {
                            // The holder and position captured at bind time tell updateGiftItem
                            // which row to replace when the response arrives.
                            requestSingleCoupon(command,coupon,holder,position)
                        } else {
                            if (giftCenter.useMxMarketing) {
                                requestAllCoupon(command,coupon)
                            } else {
                                requestSingleCoupon(command,coupon,holder,position)
                            }
                        }
                    } else if (!coupon.button.jumpLink.isNullOrEmpty()) {
                        UrlRouter.parse(coupon.button.jumpLink).start(holder.itemView.context)
                    }
                }
            }
        }
        coupon?.rule?.bindTextView(holder.tvItemHomeGiftCenterDisCountDesc, PayRichInfo.DefaultSpannable())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutRes = when (viewType) {
            // Type 1 means the list holds exactly one coupon.
            1 -> R.layout.single_item_home_gift_center_success
            else -> R.layout.item_home_gift_center_success
        }
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return ItemHolder(itemView)
    }
}
