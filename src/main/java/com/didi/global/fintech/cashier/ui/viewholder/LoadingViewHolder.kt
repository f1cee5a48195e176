/*
 * Shows a circular loading indicator with a caption. bindViews finds the CircleLoadingView.
 * updateProgress must be called after bindViews, and it pushes both the progress value and the
 * text to that view.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import app.cashier.callback2.PayPageModel
import com.didi.global.fintech.cashier.lib.ui.kts.setContentText
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.base.widget.CircleLoadingView

class LoadingViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent), PayPageModel {

    /**
     * This is public and lateinit, so reading it before bindViews throws.
     */
    lateinit var circle: CircleLoadingView

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_loading_cricle

    override fun bindViews() {
        super.bindViews()
        circle = findView(R.id.trans_pay_result_circleloading_view)
    }

    override fun updateProgress(progress: Double, content: String) {
        circle.setProgress(progress)
        circle.setContentText(content)
    }


    companion object {
        fun create(context: Context, parent: ViewGroup) = LoadingViewHolder(context, parent)
    }

}
