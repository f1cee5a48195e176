/*
 * Shows one banner image: bindData sizes and rounds the image view, then has Glide load the URL
 * only when the view's context is a live Activity or a theme wrapper around one.
 */
package com.didi.payment.marketing.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.payment.commonsdk.view.RoundedImageView
import com.didi.payment.marketing.R

internal class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var ivItem: RoundedImageView = itemView.findViewById(R.id.iv_item)

    private fun isInvalid(context: Context): Boolean {
        // Activity is matched before ContextThemeWrapper because an Activity is itself one; any
        // other context, such as the application, counts as invalid and skips loading.
        return when (context) {
            is Activity -> context.isDestroyed || context.isFinishing
            is ContextThemeWrapper -> when (val baseContext = context.baseContext) {
                is Activity -> baseContext.isDestroyed || baseContext.isFinishing
                else -> true
            }
            else -> true
        }
    }

    fun bindData(imgUrl: String?) {
        // A null URL leaves the view untouched, while an empty one returns only after the size and
        // corners are set.
        imgUrl ?: return
        val layoutParam = ivItem.layoutParams
        layoutParam.height = intSize(174)
        layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
        ivItem.layoutParams = layoutParam
        ivItem.setCornerType(0)
        ivItem.setRectAdius(intSize(20))
        if (itemView.context != null) {
            val context =  itemView.context
            if (isInvalid(context)) return
            if (TextUtils.isEmpty(imgUrl)) return
            Glide.with(itemView.context)
                .load(imgUrl)
                .into(ivItem)
        }
    }
}
