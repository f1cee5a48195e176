/*
 * Shows a bottom drawer dialog that lists the login options and operate options from a
 * LoginTypeResp.OtherOption, with an optional close button. show creates the dialog and the
 * drawer, then inserts the content view made by createViewBuilder. That view's builder assigns
 * mTitle, mLoginGroup and mOperateGroup, and populate fills those containers with one inflated row
 * per option. Every row and the close button dismiss the dialog first and then notify the matching
 * listener with the tapped item.
 */
package com.didi.global.fintech.membership.view.biometric

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder

class BiometricOperationDialog {
    /**
     * Replaced on each show and read by the row and close click handlers to dismiss; while it is
     * null those handlers skip the dismiss.
     */
    private var dialog: WalletDialog? = null
    /**
     * Assigned only when the builder from createViewBuilder runs; populate reads these fields, so
     * reading them before that throws for an uninitialized lateinit.
     */
    lateinit var mTitle: TextView
    lateinit var mLoginGroup: ViewGroup
    lateinit var mOperateGroup: ViewGroup

    interface OnCloseClickListener {
        fun onClick()
    }

    interface OnLoginOptionClickListener {
        fun onOptionSelected(option: LoginTypeResp.LoginOption)
    }

    interface OnOperateOptionClickListener {
        fun onOperateOptionSelected(option: LoginTypeResp.OperateOption)
    }

    private class LoginOptionItem(root: View) {
        val rootView = root

        private val icon = root.findViewById<ImageView>(R.id.iv_icon)
        private val title = root.findViewById<TextView>(R.id.tv_title)

        /**
         * The dialog is dismissed before the listener is called, so the listener runs with the
         * drawer already closing.
         */
        fun bind(dialog: WalletDialog?, data: LoginTypeResp.LoginOption, listener: OnLoginOptionClickListener?) {
            title.setTextOrHide(data.title)
            icon.loadImageOrHide(data.icon)
            rootView.click {
                dialog?.dismiss()
                listener?.onOptionSelected(data)
            }
        }

        companion object {
            fun create(context: Context, parent: ViewGroup): LoginOptionItem {
                // Only inflates the row; the caller must add rootView to the parent itself, as
                // populate does.
                val view = LayoutInflater.from(context).inflate(R.layout.fnt_mmb_ui_dialog_biometric_item_login, parent, false)
                return LoginOptionItem(view)
            }
        }
    }

    private class OperateOptionItem(root: View) {
        val rootView = root

        private val title = root.findViewById<TextView>(R.id.tv_title)

        fun bind(dialog: WalletDialog?, data: LoginTypeResp.OperateOption, listener: OnOperateOptionClickListener?) {
            title.setTextOrHide(data.title)
            rootView.click {
                dialog?.dismiss()
                listener?.onOperateOptionSelected(data)
            }
        }

        companion object {
            fun create(context: Context, parent: ViewGroup): OperateOptionItem {
                val view = LayoutInflater.from(context).inflate(R.layout.fnt_mmb_ui_dialog_biometric_item_operate, parent, false)
                return OperateOptionItem(view)
            }
        }
    }

    /**
     * Runs from the callback given to createDrawer, so it depends on the builder having assigned
     * the three view fields by then.
     */
    private fun populate(context: Context, option: LoginTypeResp.OtherOption?, loginListener: OnLoginOptionClickListener?, operateListener: OnOperateOptionClickListener?) {
        mTitle.setTextOrHide(option?.title)
        // forEach returns Unit, so the elvis branch runs only when option or its list is null; an
        // empty list leaves the group visible with no rows.
        option?.loginOptions?.forEach { data ->
            val view = LoginOptionItem.create(context, mLoginGroup)
            mLoginGroup.addView(view.rootView)
            view.bind(dialog, data, loginListener)
        } ?: mLoginGroup.gone()
        option?.operateOptions?.forEach { data ->
            val view = OperateOptionItem.create(context, mOperateGroup)
            mOperateGroup.addView(view.rootView)
            view.bind(dialog, data, operateListener)
        } ?: mOperateGroup.gone()
    }

    /**
     * Each call builds a new dialog and drawer and overwrites the dialog reference; this method
     * never dismisses a previous dialog.
     */
    fun show(context: Context, option: LoginTypeResp.OtherOption?, loginListener: OnLoginOptionClickListener?, operateListener: OnOperateOptionClickListener?, closeListener: OnCloseClickListener?) {
        dialog = WalletDialog.createDrawer(context, true, true) {
            populate(context, option, loginListener, operateListener)
        }
        val drawer = FintechDrawer.Builder().build(context)
        // Only an explicit hasClose of true adds the close button; null or false leaves the drawer
        // without one.
        if (option?.hasClose == true) {
            drawer.addCloseBtn {
                dialog?.dismiss()
                closeListener?.onClick()
            }
        }
        // Building runs the ViewBuilder lambda, which assigns the view fields; a null result means
        // nothing is inserted into the drawer.
        val view = createViewBuilder(drawer).build(context)
        if (view != null) {
            drawer.addInsertView(view)
        }
        dialog?.setContentView(drawer)
        dialog?.show()
    }

    /**
     * Inflates the root against viewGroup to get layout params but does not attach it; show
     * attaches it through addInsertView.
     */
    fun createViewBuilder(viewGroup: ViewGroup): ViewBuilder {
        return ViewBuilder {
            val root = LayoutInflater.from(it).inflate(R.layout.fnt_mmb_ui_dialog_biometric_operation, viewGroup, false)
            mTitle = root.findViewById(R.id.drawer_title)
            mLoginGroup = root.findViewById(R.id.ll_login_container)
            mOperateGroup = root.findViewById(R.id.ll_operate_container)
            return@ViewBuilder root
        }
    }
}
