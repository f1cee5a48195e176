/*
 * Shows a drawer dialog with a title, a scrollable subtitle, an optional status icon, an optional
 * close image and up to two action buttons, laid out in a row or a column. Each setter stores its
 * value in a field and, if the views are already bound, applies it to them at once. initData
 * replays every stored field through its setter, so values set while the view fields are still
 * null are applied when it runs. Each action map drives a pair of buttons, one in each layout
 * container, so the labels and listeners stay the same whichever layout is shown.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.lib.ui.kts.setOnIntervalClickListener

class GlobalCashierDrawer: GlobalCashierBaseDrawer() {

    private var closeImage: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var okButton: Button? = null
    private var cancelButton: Button? = null
    /**
     * The first button of the column layout; setV1ButtonActions gives it the same label and
     * listener as okButton, which belongs to the row layout.
     */
    private var v1Button: Button? = null
    private var v2Button: Button? = null
    private var verticalButtons: LinearLayout? = null
    private var horizontalButtons: LinearLayout? = null
    private var statusImage: ImageView? = null

    private var title: String? = null
    private var subTitle: String? = null
    private var useHorizontalButtons: Boolean = true
    private var v1ButtonActions: Map<String, View.OnClickListener>? = null
    private var v2ButtonActions: Map<String, View.OnClickListener>? = null
    private var closeVisible = false
    /**
     * The value -1 means no icon, and setStatusIconRes hides the status image for it.
     */
    @DrawableRes private var statusIconRes: Int = -1
    private var dismissCallback: (() -> Unit)? = null

    override fun layout(): Int {
        return R.layout.dialog_global_cashier_drawer
    }

    override fun initView(view: View) {
        closeImage = view.findViewById(R.id.drawer_close_img)
        titleView = view.findViewById(R.id.drawer_title)
        subTitleView = view.findViewById(R.id.drawer_sub_title)
        // Lets a long subtitle scroll inside its own view instead of making the drawer taller.
        subTitleView?.movementMethod = ScrollingMovementMethod.getInstance()
        okButton = view.findViewById(R.id.drawer_btn_ok)
        cancelButton = view.findViewById(R.id.drawer_btn_cancel)
        v1Button = view.findViewById(R.id.drawer_btn_v1)
        v2Button = view.findViewById(R.id.drawer_btn_v2)
        verticalButtons = view.findViewById(R.id.drawer_btn_vertical)
        horizontalButtons = view.findViewById(R.id.drawer_btn_horizontal)
        statusImage = view.findViewById(R.id.drawer_status_iv)
        // Only the close image runs dismissCallback. The action buttons dismiss the drawer without
        // calling it.
        closeImage?.setOnIntervalClickListener {
            dismissCallback?.invoke()
            dismiss()
        }
    }

    override fun initData() {
        setCloseVisible(closeVisible)
        setTitle(title)
        setSubTitle(subTitle)
        setUseHorizontalButtons(useHorizontalButtons)
        setV1ButtonActions(v1ButtonActions)
        setV2ButtonActions(v2ButtonActions)
        setStatusIconRes(statusIconRes)
    }

    fun setTitle(text: String?) {
        this.title = text
        titleView?.bindText(text)
    }

    fun setSubTitle(text: String?) {
        this.subTitle = text
        subTitleView?.bindText(text)
    }

    fun setUseHorizontalButtons(isHorizontal: Boolean) {
        this.useHorizontalButtons = isHorizontal
        // Exactly one of the two containers is visible, so only one of each button pair can be
        // seen.
        verticalButtons?.visibility = if (isHorizontal) View.GONE else View.VISIBLE
        horizontalButtons?.visibility = if (isHorizontal) View.VISIBLE else View.GONE
    }

    fun setV1ButtonActions(buttonActions: Map<String, View.OnClickListener>?) {
        this.v1ButtonActions = buttonActions
        // A null or empty map hides both buttons of the pair and skips the loop below.
        v1Button?.visibility = if (buttonActions.isNullOrEmpty()) View.GONE else View.VISIBLE
        okButton?.visibility = if (buttonActions.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Each entry overwrites the label and listener set by the one before, so only the last
        // entry in iteration order remains. For example, a map of "Pay" then "Retry" leaves both
        // buttons reading "Retry".
        buttonActions?.entries?.forEach { entry ->
            v1Button?.text = entry.key
            // A click runs the caller's listener first, then dismisses with state loss allowed, so
            // the drawer also closes when the host's state has already been saved.
            v1Button?.setOnIntervalClickListener {
                entry.value.onClick(it)
                dismissAllowingStateLoss()
            }

            okButton?.text = entry.key
            okButton?.setOnIntervalClickListener {
                entry.value.onClick(it)
                dismissAllowingStateLoss()
            }
        }
    }

    fun setV2ButtonActions(buttonActions: Map<String, View.OnClickListener>?) {
        this.v2ButtonActions = buttonActions
        // Works the same way as setV1ButtonActions, but for the second pair, v2Button and
        // cancelButton.
        v2Button?.visibility = if (buttonActions.isNullOrEmpty()) View.GONE else View.VISIBLE
        cancelButton?.visibility = if (buttonActions.isNullOrEmpty()) View.GONE else View.VISIBLE
        buttonActions?.entries?.forEach { entry ->
            v2Button?.text = entry.key
            v2Button?.setOnIntervalClickListener {
                entry.value.onClick(it)
                dismissAllowingStateLoss()
            }

            cancelButton?.text = entry.key
            cancelButton?.setOnIntervalClickListener {
                entry.value.onClick(it)
                dismissAllowingStateLoss()
            }
        }
    }

    fun setCloseVisible(visible: Boolean) {
        this.closeVisible = visible
        closeImage?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStatusIconRes(@DrawableRes res: Int) {
        this.statusIconRes = res
        // A real resource id shows the status image, and the -1 sentinel hides it.
        statusImage?.visibility = if (res != -1) View.VISIBLE else View.GONE
        if (res != -1) statusImage?.setImageResource(res)
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }
}
