/*
 * Builds a security notice as a vertical stack of rows inside rootView. Each row is inflated from
 * one layout and styled either as the title or as a plain detail line. bindData clears rootView
 * and adds one title row first. It then adds one detail row for each entry of
 * securityInfoData.descLst. initView and subscribeUi do nothing, so all content comes from
 * bindData.
 */
package com.didi.payment.creditcard.global.v2.module

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.payment.base.module.BizModule
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.wallet_ui.dp2pxInt

class SafeAreaItemModule(
    context: Context,
    viewStub: ViewStub,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
) : BizModule<SignCardParam>(context, viewStub, lifecycleOwner, viewModelStoreOwner) {
    override fun initView() {

    }

    override fun subscribeUi() {

    }


    /**
     * Inflates with a null parent, so the root layout's own layout params are dropped and the
     * caller's addView decides them. The safe flag picks the icon and text color.
     */
    private fun newSubItemView(text:String,safe:Boolean): ViewGroup {
        val sub = LayoutInflater.from(context).inflate(R.layout.gc_v2_creditcard_item_view_safe_area_subitem, null)
        val subItem = sub as LinearLayout
        val logo= subItem.findViewById<ImageView>(R.id.gc_card_v2_safe_area_item_logo)
        val txt = subItem.findViewById<TextView>(R.id.gc_card_v2_safe_area_item_txt)
        if (safe) {
            logo.setImageResource(R.drawable.gc_v2_creditcard_icon_safe)
            txt.setTextColor(Color.parseColor("#26BF66"))

        }else {
            logo.setImageResource(R.drawable.gc_v2_creditcard_icon_check)
            txt.setTextColor(Color.parseColor("#B38A8A91"))

        }
        txt.text = text

        return subItem
    }

    override fun bindData(data: SignCardParam, position: Int) {

        val rootView = rootView as ViewGroup
        // Clearing first stops rows from piling up when the same module is bound again.
        rootView.removeAllViews()

        val info = data.securityInfoData
        // If securityInfoData or its title is null, a string resource is used, so the title row is
        // always present.
        var title = info?.title ?: context.getString(R.string.Fintech_Payment_Perception_GoiH_qTEh)
        rootView.addView(newSubItemView(title, true))
        info?.descLst?.forEachIndexed { index, s ->
            val lps = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            // For three descriptions, rootView ends up with four rows: the title, then 6dp above
            // the first description and 2dp above each of the other two.
            lps.topMargin = dp2pxInt(if (index == 0) 6f else 2f)
            rootView.addView(newSubItemView(s, false),lps)
        }



    }
}
