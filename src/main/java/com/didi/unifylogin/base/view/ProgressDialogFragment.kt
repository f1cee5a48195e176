/*
 * Shows a transparent loading dialog with no dimming, a progress drawable and an optional message.
 * Show and dismiss go through BaseDialogFragment's posted handler under a fixed default tag.
 */
package com.didi.unifylogin.base.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.didi.sdk.view.dialog.PickerConfigManager
import com.didi.unifylogin.R

class ProgressDialogFragment : BaseDialogFragment() {
    private var message: String? = null
    private var keepScreenOn: Boolean = false
    private var progressDrawableId = R.drawable.login_unify_loading_progress_bar
    
    /**
     * The loading drawable is read from the picker config once, at construction. A value of 0
     * means no override, so the built-in drawable stays.
     */
    init {
        // 优先使用配置中的加载动画资源
        if(PickerConfigManager.getInstance().getConfig().getLoadingDrawableRes() != 0) {
            progressDrawableId = PickerConfigManager.getInstance().getConfig().getLoadingDrawableRes()
        }
    }

    /**
     * As in the bottom sheet, super here is the posted dismissAllowingStateLoss, and any exception
     * is dropped.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View? = null
        val dialog = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (keepScreenOn) {
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            rootView = inflater.inflate(R.layout.login_unify_loading, container)
            val progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.indeterminateDrawable = ResourcesCompat.getDrawable(resources, progressDrawableId, null)
            // Without a non-empty message, tv_msg keeps its text from the layout.
            if (!TextUtils.isEmpty(message)) {
                val textView = rootView.findViewById<TextView>(R.id.tv_msg)
                textView.text = message
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        // A dim amount of 0 keeps FLAG_DIM_BEHIND from visibly darkening the background.
        params.dimAmount = 0.0f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
    }

    /**
     * Returns 0 instead of a commit id when the fragment is already added, visible or being
     * removed. show with a FragmentManager goes through ShowFragmentTask and never reaches this
     * overload.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return if (!isAdded && !isVisible && !isRemoving) {
            super.show(transaction, tag)
        } else 0
    }

    /**
     * Must be called before the view is created for the message to appear.
     */
    fun setContent(message: String, cancelable: Boolean) {
        this.message = message
        isCancelable = cancelable
    }

    /**
     * Same default-tag rule as the bottom sheet, so a new untagged progress dialog replaces an
     * earlier one that is already added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragmentTag = if (TextUtils.isEmpty(tag)) "__didi_ProgressDialogFragment" else tag
        super.show(manager, fragmentTag)
    }
    
}
