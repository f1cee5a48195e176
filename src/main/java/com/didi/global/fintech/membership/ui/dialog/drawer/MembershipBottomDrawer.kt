/*
 * Shows a bottom drawer that can hold top and bottom images, a title, a subtitle, a legal-consent
 * row with a checkbox, a phone-number entry row, a link and OK/Cancel buttons. As in the alert
 * dialog, each setter stores its value and applies it to views bound in initView. initData replays
 * all stored values. The shared view model connects the drawer to other code in two ways: its
 * finished flag turns the OK buttons' loading state on and off, and its token value feeds the
 * error text under the phone input. Every button click passes through btnHolder. That path blocks
 * the action while consent is unchecked and records the typed phone number before calling the
 * caller's listener.
 */
package com.didi.global.fintech.membership.ui.dialog.drawer

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import analytics.LoginOmegaUtil
import app.ui.text.KeyboardHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ModuleLocator
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.InputBox
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.SharedVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didiglobal.pay.rcv.util.TextHighlightUtils

class MembershipBottomDrawer : MembershipBaseDrawer() {

    val sharedVM: SharedVM by lazy { ModuleLocator.sharedVM }

    /**
     * The error view observes this value, so clearing it also updates the error text. Close and
     * every button click call this first.
     */
    private fun clearInputText() {
        sharedVM.token.value = ""
    }

    //....................底部图片

    fun setBottomImageUrl(bottomImageUrl: String?) {
        this.bottomImageUrl = bottomImageUrl
        bottomImage?.let { loadImageOrHide(it, this.bottomImageUrl) }
    }

    //......................................页面关闭点击事件

    private var closeClickListener: View.OnClickListener? = null
    /**
     * The caller's listener runs before the input is cleared. A null listener still clears the
     * input on close.
     */
    fun setCloseClickListener(listener: View.OnClickListener?) {
        this.closeClickListener = listener
        closeImage?.click {
            listener?.onClick(it)
            clearInputText()
        }
    }

    /**
     * Both button bars are always populated. This flag only picks which one is visible, and it
     * defaults to the horizontal bar.
     */
    fun setHorizontalButtonsVisible(horizontalButtons: Boolean) {
        this.horizontalButtons = horizontalButtons
        verticalButtonBar?.visibility = if (this.horizontalButtons) View.GONE else View.VISIBLE
        horizontalButtonBar?.visibility = if (this.horizontalButtons) View.VISIBLE else View.GONE
    }

    private var phoneInput: InputBox? = null
    fun setPhoneInput(phoneInput: InputBox?) {
        this.phoneInput = phoneInput
        phoneInputContainer?.visibility = if (this.phoneInput != null) View.VISIBLE else View.GONE
        phonePrefixView?.text = this.phoneInput?.title
        phoneSuffixView?.text = this.phoneInput?.subtitle
        if (this.phoneInput != null) {
            // The focus request and soft keyboard are posted 200 ms later rather than run at once,
            // so they happen after the current layout pass. Nothing happens when phoneInput is
            // null.
            phoneInputEdit?.postDelayed({
                phoneInputEdit?.requestFocus()
                context?.let {
                    KeyboardHelper.showKeyboard(it, phoneInputEdit)
                }
            }, 200)
        }
    }

    private var lawInfo: MmbRichInfo? = null
    /**
     * The container, checkbox and text all follow whether lawInfo is present. The link click
     * handler is set on lawInfo before bindText, so links in the bound text open as web pages.
     */
    fun setLawInfo(lawInfo: MmbRichInfo?) {
        this.lawInfo = lawInfo
        lawContainer?.visibility = if (lawInfo != null) View.VISIBLE else View.GONE
        lawCheckBox?.visibility = if (lawInfo != null) View.VISIBLE else View.GONE
        lawTextView?.visibility = if (lawInfo != null) View.VISIBLE else View.GONE

        lawInfo?.setClickListener { url: String ->
            context.openWebPage(url)
        }
        lawTextView?.let { lawInfo?.bindText(it, MmbRichInfo.DefaultSpannableFactory()) }
    }

    private var cancelActions: Map<Prompt, View.OnClickListener>? = null
    fun setCancelActions(args: Map<Prompt, View.OnClickListener>?) {
        this.cancelActions = args

        verticalCancelButton?.visibility = if (args.isNullOrEmpty()) View.GONE else View.VISIBLE
        cancelButton?.visibility = if (args.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The same prompt is applied to the horizontal and the vertical button, so switching bars
        // keeps the same label and action. Level 1 is used when highlight is true, and level 2
        // when it is false or null.
        args?.forEach { e ->
            verticalCancelButton?.setLevel(if (e.key.highlight == true) 1 else 2)
            cancelButton?.setLevel(if (e.key.highlight == true) 1 else 2)
            btnHolder(verticalCancelButton, e.key, e.value)
            btnHolder(cancelButton, e.key, e.value)
        }
    }

    /**
     * The law-row visibility is set again in a runnable posted to the root view. It runs after
     * this pass, so the row still matches lawInfo if anything changed it in between.
     */
    override fun initData() {
        setCloseClickListener(closeClickListener)
        setTopImageUrl(topImageUrl)
        setBottomImageUrl(bottomImageUrl)
        setTitle(title)
        setSubtitle(subtitle)
        setHorizontalButtonsVisible(horizontalButtons)
        setOkActions(okActions)
        setCancelActions(cancelActions)
        setLinkPrompt(linkPrompt)
        setLawInfo(lawInfo)
        setPhoneInput(phoneInput)
        setCloseVisible(closeVisible)
        rootView?.post {
            lawContainer?.visibility = if (lawInfo != null) View.VISIBLE else View.GONE
            lawCheckBox?.visibility = if (lawInfo != null) View.VISIBLE else View.GONE
            lawTextView?.visibility = if (lawInfo != null) View.VISIBLE else View.GONE
        }
    }

    private var rootView: View? = null
    override fun initView(view: View) {
        rootView = view
        closeImage = view.findViewById(R.id.drawer_close_img)
        topImage = view.findViewById(R.id.top_img_res_info)
        bottomImage = view.findViewById(R.id.bottom_img_res_info)
        titleView = view.findViewById(R.id.drawer_title)
        subtitleView = view.findViewById(R.id.drawer_sub_title)
        // This lets a long subtitle scroll inside its own view instead of stretching the drawer.
        subtitleView?.movementMethod = ScrollingMovementMethod.getInstance()
        okButton = view.findViewById(R.id.drawer_btn_ok)
        cancelButton = view.findViewById(R.id.drawer_btn_cancel)
        verticalOkButton = view.findViewById(R.id.drawer_btn_v1)
        verticalCancelButton = view.findViewById(R.id.drawer_btn_v2)
        verticalButtonBar = view.findViewById(R.id.drawer_btn_vertical)
        horizontalButtonBar = view.findViewById(R.id.drawer_btn_horizontal)
        lawContainer = view.findViewById(R.id.ll_law)
        lawTextView = view.findViewById(R.id.tv_law)
        lawCheckBox = view.findViewById(R.id.cb_status)
        linkView = view.findViewById(R.id.tv_prompt_link)
        phoneInputContainer = view.findViewById(R.id.ll_phone_input)
        phonePrefixView = view.findViewById(R.id.tv_phone_num_prefix)
        phoneInputEdit = view.findViewById(R.id.iv_phone_num_middle)
        phoneSuffixView = view.findViewById(R.id.tv_phone_num_suffix)
        errorView = view.findViewById(R.id.tv_input_error)
        // 默认勾选
        lawCheckBox?.isChecked = true
        // Gaining focus on the phone field fires an analytics event. Losing focus does nothing.
        phoneInputEdit?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                LoginOmegaUtil.berPhoneInputPhoneType()
            }
        }
        // True shows the loading state on both OK buttons, and false stops it. The vertical button
        // is updated even while its bar is hidden.
        sharedVM.finished.observe(viewLifecycleOwner) {
            if (it) {
                verticalOkButton?.startLoading()
                okButton?.startLoading()
            } else {
                verticalOkButton?.stopLoading()
                okButton?.stopLoading()
            }
        }
        // The token value drives the error text, which is why clearInputText resets it to an empty
        // string.
        sharedVM.token.observe(viewLifecycleOwner) {
            errorView?.setTextOrHide(it)
        }
    }

    /**
     * A null prompt leaves the button untouched. When a prompt is present, the click first clears
     * the error state. It then blocks the action while lawInfo exists and its checkbox is
     * unchecked, showing a failure toast instead of calling the listener.
     */
    private fun btnHolder(
        btn: FintechLoadingButton?,
        arg: Prompt?, listener: View.OnClickListener,
    ) {
        if (arg == null) return

        btn?.setText(arg.text)
        btn?.click {
            clearInputText()
            val showLawToast = (lawInfo != null && lawCheckBox?.isChecked == false)
            // These values are only logged and do not affect whether the click proceeds.
            val checkboxIsVisible = lawContainer?.let { container -> container.visibility == View.VISIBLE }
            val lawCBIsChecked = lawCheckBox?.isChecked
            FinLogUT.logInfo("fintech_membership_bottom_drawer", "showLawToast=$showLawToast checkboxIsVisible=$checkboxIsVisible lawCBIsChecked=$lawCBIsChecked")
            if (showLawToast) {
                WalletToast.toastFail(context, com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_password_TXWx_wYhd))
                return@click
            }
            // Inside apply, title and subtitle are the InputBox's own fields, not the drawer's.
            // For example, prefix "+1", typed "5551234" and suffix "x" give "+15551234x".
            phoneInput?.apply {
                MembershipState2.extraData = title + phoneInputEdit?.text + subtitle
            }
            listener.onClick(btn)
        }
    }

    override fun layout(): Int = R.layout.membership_bottom_drawer

    private var okActions: Map<Prompt, View.OnClickListener>? = null
    /**
     * The OK buttons follow the same rules as the cancel buttons. A null or empty map hides both,
     * and the last entry iterated sets the label and action.
     */
    fun setOkActions(args: Map<Prompt, View.OnClickListener>?) {
        this.okActions = args

        verticalOkButton?.visibility = if (args.isNullOrEmpty()) View.GONE else View.VISIBLE
        okButton?.visibility = if (args.isNullOrEmpty()) View.GONE else View.VISIBLE

        args?.forEach { e ->
            verticalOkButton?.setLevel(if (e.key.highlight == true) 1 else 2)
            okButton?.setLevel(if (e.key.highlight == true) 1 else 2)
            btnHolder(verticalOkButton, e.key, e.value)
            btnHolder(okButton, e.key, e.value)
        }
    }

    private var linkPrompt: Prompt? = null
    /**
     * The view is hidden when the prompt has no text. A click logs an analytics event and opens
     * the prompt's link.
     */
    fun setLinkPrompt(arg: Prompt?) {
        linkPrompt = arg

        linkView?.apply {
            setTextOrHide(linkPrompt?.text)
            click {
                LoginOmegaUtil.berPhoneInputClick("othernumber")
                context.openWebPage(arg?.link)
            }
        }
    }

    // ........................关闭图标

    private var closeVisible = true
    /**
     * The close icon defaults to visible.
     */
    fun setCloseVisible(arg: Boolean) {
        closeVisible = arg

        closeImage?.visibility = if (closeVisible) View.VISIBLE else View.GONE
    }

    // .........................标题
    private var title: String? = null
    /**
     * Title and subtitle pass through TextHighlightUtils rather than being set directly on the
     * view.
     */
    fun setTitle(title: String?) {
        this.title = title
        titleView?.let { TextHighlightUtils.highlightText(it, title) }
    }

    // .........................副标题
    private var subtitle: String? = null
    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        subtitleView?.let { TextHighlightUtils.highlightText(it, subtitle) }
    }

    // ...........................顶部图片
    private var topImageUrl: String? = null
    fun setTopImageUrl(imageUrl: String?) {
        topImageUrl = imageUrl
        topImage?.let { loadImageOrHide(it, topImageUrl) }
    }

    //....................底部图片

    private var bottomImageUrl: String? = null

    private var horizontalButtons = true

    private var errorView: TextView? = null

    private var closeImage: ImageView? = null

    private var topImage: ImageView? = null
    private var bottomImage: ImageView? = null

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * The drawer has two copies of each button, one in the horizontal bar and one in the vertical
     * bar. Only the bar chosen by horizontalButtons is visible.
     */
    private var okButton: FintechLoadingButton? = null
    private var cancelButton: FintechLoadingButton? = null
    private var verticalOkButton: FintechLoadingButton? = null
    private var verticalCancelButton: FintechLoadingButton? = null
    private var verticalButtonBar: LinearLayout? = null
    private var horizontalButtonBar: LinearLayout? = null
    private var lawContainer: LinearLayout? = null
    private var lawTextView: TextView? = null
    private var lawCheckBox: CheckBox? = null
    private var linkView: TextView? = null
    private var phoneInputContainer: LinearLayoutCompat? = null
    private var phonePrefixView: TextView? = null
    private var phoneInputEdit: EditText? = null
    private var phoneSuffixView: TextView? = null
}
