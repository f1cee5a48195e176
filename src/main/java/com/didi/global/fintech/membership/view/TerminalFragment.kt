/*
 * Shows the result screen of a login action and lets the user close it or submit a phone number.
 * initData reads the action type and pop-up display from actionData. initContentView uses those
 * values, so they must be set before it runs. It fills the header and inserts the view holder that
 * TFViewHolder.createHolder picks. Each holder button opens a prompt dialog, and confirming the
 * dialog calls handleClose. handleClose either finishes right away or saves a cell number through
 * the activity-scoped LoginVM, and in that case it finishes only when saveSuccess turns true.
 */
package com.didi.global.fintech.membership.view

import analytics.LoginTracker
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.PromptDialogHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.view.TFViewHolder.Extra
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getString as getUiString

/**
 * 终态弹窗中心
 */
class TerminalFragment : MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {

    private var viewHolder: TFViewHolder? = null
    /**
     * This is the raw action type from actionData. It stays null when actionData is absent, which
     * leaves isSuccess false.
     */
    private var resultCode: Int? = null
    private var isSuccess: Boolean = false

    private var popUpDisplay: PopUpDisplay? = null
    private lateinit var titleView: View
    private lateinit var titleText: TextView
    private lateinit var subTitleText: TextView
    private lateinit var infoImage: ImageView
    private lateinit var insertContainer: ViewGroup

    companion object {
        private const val tag = "TerminalFragment"
    }

    override fun onInflateLayout(): Int {
        return R.layout.fragment_mmb_terminal
    }

    /**
     * The login result is broadcast only in the MAIN_LOGIN scene, and it reports true only when
     * resultCode equals the SUCCESS value. A success then ends the whole login flow through
     * sharedVm, while any other result only finishes this activity.
     */
    private fun finishResult() {
        if (loginScene == LoginScene.MAIN_LOGIN) {
            LoginLauncher.sendLoginResultBroadcast(
                requireActivity(),
                resultCode == ActionType.SUCCESS.value
            )
        }

        if (isSuccess) {
            sharedVm.notifyFinish()
        } else {
            finishActivitySafely()
        }
    }

    override fun onTitleLeftClick() {
        //返回按钮
        handleClose("return", null)
    }

    /**
     * The button text and title fall back to empty strings for tracking. A missing Extra or an
     * empty cell closes at once, so Extra("") finishes directly. A non-empty cell such as
     * "912345678" is saved first, and the saveSuccess observer finishes afterwards.
     */
    private fun handleClose(text: String?, extra: Extra?) {
        LoginTracker.onLoginErrorClick(
            popUpDisplay?.title ?: "",
            text ?: "",
            if (isSuccess) 1 else 0,
            "device_intercepted"
        )

        if (extra == null || extra.cell.isNullOrEmpty()) {
            finishResult()
        } else {
            saveCellInfo(extra)
        }
    }

    /**
     * The session id and the input box title may be null and are passed through unchanged.
     */
    private fun saveCellInfo(extra: Extra) {
        vm.saveCell(
            actionData?.businessVerifySessionId,
            popUpDisplay?.inputBox?.title,
            extra.cell
        )
    }

    override fun initContentView(view: View) {
        super.initContentView(view)
        titleView = view.findViewById(R.id.membership_title_view)
        infoImage = view.findViewById(R.id.info_img)
        titleText = view.findViewById(R.id.terminal_title)
        subTitleText = view.findViewById(R.id.terminal_sub_title)
        insertContainer = view.findViewById(R.id.fl_insert_container)

        // This logs the screen as shown, with an empty title when there is no pop-up display and
        // with 1 or 0 for success.
        LoginTracker.onLoginErrorShow(popUpDisplay?.title ?: "", if (isSuccess) 1 else 0)

        titleView.visibility = if (isSuccess) View.GONE else View.VISIBLE
        // Without a pop-up display only the title bar visibility is set, and the insert container
        // stays empty.
        popUpDisplay?.apply {
            titleText.setTextOrHide(title)
            subTitleText.setTextOrHide(subtitle)
            infoImage.loadImageOrHide(topPic)
            viewHolder = TFViewHolder.createHolder(insertContainer, this)

            viewHolder?.apply {
                insertContainer.addView(createView())
            }
            // A button tap never closes the screen directly. It first shows the prompt dialog, and
            // the prompt text becomes the tracking label in handleClose.
            viewHolder?.setDisplay(this) { prompt, extra ->
                PromptDialogHelper.showPrompt(view.context, prompt) { _, _ ->
                    handleClose(prompt.text, extra)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        resultCode = actionData?.actionType
        popUpDisplay = actionData?.popUpDisplay
        isSuccess = (resultCode == ActionType.SUCCESS.value)
    }

    override fun initViewModels() {
        // The ViewModel is scoped to the activity, so every fragment in that activity shares this
        // same LoginVM.
        this.vm = ViewModelProvider(requireActivity()).get(LoginVM::class.java)
        observeLoading(vm)
        vm.saveLoading.observe(viewLifecycleOwner) {
            viewHolder?.onVisibilityChanged(it)
        }

        vm.saveSuccess.observe(viewLifecycleOwner) {
            if (it == true) {
                WalletToast.toastSuccess(
                    context,
                    getUiString(R.string.Fintech_Payment_password_gBfg_uaLU)
                )
                finishResult()
                // A LiveData gives its last value to new observers. Resetting the flag keeps a
                // recreated view from showing the toast and finishing a second time.
                vm.saveSuccess.value = false
            }
        }
    }


    /**
     * The back press is always consumed and goes down the same path as the return button. It
     * passes no Extra, so it never saves a number.
     */
    override fun onBackPressed(): Boolean {
        handleClose("return", null)
        return true
    }
}
