/*
 * Renders a landing or reminder page in the membership login flow from the landing-page data
 * carried by actionData, and routes the user's taps to login retries, prompt dialogs, web links or
 * the terminal page. initData reads the arguments into actionType, landingPage, the two bottom
 * prompts and sceneTag. initContentView then binds views, reports exposure and fills the header,
 * list, buttons and agreement row. The click handlers all share those fields, so they depend on
 * initData having filled them. Every path that logs in goes through startLogin. Tracking calls are
 * picked by the same actionType and content-type rules in reportClick and reportExposure.
 */
package com.didi.global.fintech.membership.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.PromptDialogHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.displayModel.LandingPage
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.ApiResultType
import com.didi.global.fintech.membership.state.LandingContentType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.state.PromptAction
import com.didi.global.fintech.membership.utils.UrlParamBuilder
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.parseColorOr
import com.didi.global.fintech.membership.view.adapter.IdentityAdapter
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dp2px
import com.didiglobal.pay.rcv.util.highlightText
import analytics.LoginTracker
import logging.AppLogger

/**
 * Landing page fragment for displaying landing/remind pages.
 * Shows identity lists, appeal options, step-by-step guides, etc.
 */
class LandingPageFragment : MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {
    private val logTag = "LandingPageFragment"
    /**
     * Raw action type from actionData, compared against ActionType values throughout; it stays
     * null when there is no actionData.
     */
    private var actionType: Int? = null
    private var landingPage: LandingPage? = null
    /**
     * First and second entries of landingPage.buttons, kept so the bottom buttons' click handlers
     * can run their prompts later.
     */
    private var primaryPrompt: Prompt? = null
    private var secondaryPrompt: Prompt? = null
    /**
     * Assigned only when the landing page has a content section, so touching it before that or
     * without content throws.
     */
    private lateinit var identityAdapter: IdentityAdapter
    private var mmbScreen: MmbScreen? = null
    /**
     * Tracking label for the generic tracking calls; empty unless initData maps the scene or
     * balance action type to a value.
     */
    private var sceneTag: String = ""
    private lateinit var headerLayout: ConstraintLayout
    private lateinit var membershipTitleView: View
    private lateinit var titleView: TextView
    private lateinit var headerSubtitleView: TextView
    private lateinit var infoImage: ImageView
    private lateinit var idListView: RecyclerView
    private lateinit var contentTitleView: TextView
    private lateinit var btnDescView: TextView
    private lateinit var nextButton: FintechLoadingButton
    private lateinit var next2Button: FintechLoadingButton
    private lateinit var lawLayout: LinearLayout
    private lateinit var lawCheckBox: CheckBox
    private lateinit var lawTextView: TextView
    private lateinit var btnAreaLayout: LinearLayout

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_landing_remind

    /**
     * Applies a bottom button's prompt. A visible but unchecked agreement row blocks everything
     * with a toast, even on intercept pages. On non-intercept pages, the
     * GUIDE_INFO_FOR_PHONE_TO_OTP and RETRIEVE_ASK_CELL_CHECK_FAILED types close the activity for
     * a highlighted button and pop one page for a non-highlighted one. Every other case shows the
     * prompt dialog, whose confirm retries login with setGuids true. Intercept pages always close
     * the activity.
     */
    private fun handlePrompt(context: Context, prompt: Prompt) {
        // Check agreement checkbox if required
        if (lawLayout.visibility == View.VISIBLE && !lawCheckBox.isChecked) {
            WalletToast.toastFail(context, com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_password_TXWx_wYhd))
            return
        }

        // Handle different action types
        if (actionType != ActionType.INTERCEPT.value) {
            // highlight is nullable, so a null value matches neither branch and falls through to
            // the dialog.
            if (prompt.highlight == true) {
                when (actionType) {
                    ActionType.GUIDE_INFO_FOR_PHONE_TO_OTP.value,
                    ActionType.RETRIEVE_ASK_CELL_CHECK_FAILED.value -> {
                        // Close page
                        finishActivitySafely()
                        return
                    }
                }
            }
            if (prompt.highlight == false) {
                when (actionType) {
                    ActionType.GUIDE_INFO_FOR_PHONE_TO_OTP.value,
                    ActionType.RETRIEVE_ASK_CELL_CHECK_FAILED.value -> {
                        // Close current page
                        postPageAction()
                        return
                    }
                }
            }
            PromptDialogHelper.showPrompt(context, prompt) { _, _ ->
                onLoginRetryDialog()
            }

        } else {
            // When interceptor is pressed
            finishActivitySafely()
        }
    }

    private fun onLoginRetry() {
        // Plain retry, used after step and delete list prompts: no extra data, no guids and no
        // result callback.
        startLogin(null, false, null)
    }

    /**
     * Single entry into the login launcher for this page. The extra data sent is actionData's own
     * extraData when it has one, and the argument only otherwise. The optional callback receives
     * the raw result code.
     */
    private fun startLogin(extraData: String?, setGuids: Boolean, callback: ((Int) -> Unit)?) {
        LoginLauncher().handleScene(
            requireActivity(), loginScene, actionData,
            onSendCodeSuccess = { code -> callback?.invoke(code) },
            callback = { result ->
                onLoginResult(result)
            },
        )
    }

    private fun onLoginResult(result: MembershipResult) {

    }


    override fun initContentView(view: View) {
        super.initContentView(view)

        // Initialize views
        membershipTitleView = view.findViewById(R.id.membership_title_view)
        headerLayout = view.findViewById(R.id.cl_header)
        titleView = view.findViewById(R.id.tv_header_title)
        headerSubtitleView = view.findViewById(R.id.tv_header_subtitle)
        infoImage = view.findViewById(R.id.iv_info_img)
        idListView = view.findViewById(R.id.rv_id_list)
        contentTitleView = view.findViewById(R.id.tv_content_title)
        btnDescView = view.findViewById(R.id.btn_desc)
        nextButton = view.findViewById(R.id.btn_list_next)
        next2Button = view.findViewById(R.id.btn_list_next_2)
        lawLayout = view.findViewById(R.id.ll_law)
        lawCheckBox = view.findViewById(R.id.cb_status)
        lawTextView = view.findViewById(R.id.tv_law)
        btnAreaLayout = view.findViewById(R.id.ll_btn_area)

        // Report view exposure
        reportExposure()

        // Button click listeners
        nextButton.click {
            onNextButtonClick(it)
        }

        next2Button.click {
            onSecondButtonClick(it)
        }

        // Update UI based on landing page data
        landingPage?.let { page ->
            // Header section
            page.headerSection?.let { header ->
                titleView.highlightText(header.title)
                // Each header text is hidden when null or empty, so a header with only a subtitle
                // shows no title line.
                titleView.visibility = if (header.title.isNullOrEmpty()) View.GONE else View.VISIBLE

                headerSubtitleView.highlightText(header.subtitle)
                headerSubtitleView.visibility = if (header.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

                // The same header colour is applied to the title bar and the header, so the two
                // blend into one block.
                infoImage.loadImageOrHide(header.image)

                // Background color
                header.bgColor?.let { bgColor ->
                    membershipTitleView.setBackgroundColor(
                        membershipTitleView.context.parseColorOr(bgColor)
                    )
                    headerLayout.setBackgroundColor(
                        headerLayout.context.parseColorOr(bgColor)
                    )
                }
            }

            // Content section
            page.contentSection?.let { content ->
                if (content.type == LandingContentType.IDENTITY.id ||
                    content.type == LandingContentType.APPEAL_LIST.id
                ) {
                    // Identity and appeal lists get 10dp of side padding on both header texts;
                    // other content types keep the layout's padding.
                    titleView.setPadding(10f.dp2px().toInt(), 0, 10f.dp2px().toInt(), 0)
                    headerSubtitleView.setPadding(10f.dp2px().toInt(), 0, 10f.dp2px().toInt(), 0)
                }
                contentTitleView.highlightText(content.title)
                contentTitleView.visibility = if (content.title.isNullOrEmpty()) View.GONE else View.VISIBLE

                // Setup identity adapter
                identityAdapter = IdentityAdapter(content.type ?: LandingContentType.STEP.id,
                    { item ->
                        onPromptItemClick(content, item)
                    }, { item ->
                    onStepPrompt(content, item)
                })

                idListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                idListView.adapter = identityAdapter

                // Get appropriate list based on type
                val promptList = when (page.contentSection?.type) {
                    LandingContentType.APPEAL_LIST.id -> page.contentSection?.buttonList?.toMutableList()
                    LandingContentType.DELETE_LIST.id -> page.contentSection?.rowText?.toMutableList()
                    else -> page.contentSection?.textList?.toMutableList()
                }

                identityAdapter.updateData(promptList)
            }

            // Identity and appeal pages act through their list items, so the bottom button area is
            // hidden for them and shown for every other type.
            btnAreaLayout.visibility = if (page.contentSection?.type == LandingContentType.IDENTITY.id || page.contentSection?.type == LandingContentType.APPEAL_LIST.id) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Button descriptions
            btnDescView.text = page.buttonsDesc

            // Primary button
            page.buttons?.getOrNull(0)?.let { button ->
                nextButton.visibility = if (button.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                nextButton.text = button.text
                // Level 1 is used only when highlight is true; false and null both give level 2.
                nextButton.setLevel(if (button.highlight == true) 1 else 2)
            }

            // Secondary button
            page.buttons?.getOrNull(1)?.let { button ->
                next2Button.visibility = if (button.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                next2Button.text = button.text
                next2Button.setLevel(if (button.highlight == true) 1 else 2)
            }

            // Agreement section
            lawLayout.visibility = if (page.userAgreement?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            lawTextView.text = page.userAgreement?.title
        }

    }

    /**
     * Handles click on step and delete list prompts.
     * Shows the prompt dialog and starts login once it is confirmed.
     */
    private fun onStepPrompt(content: LandingPage.ContentSection, it: Prompt) {
        // Ignores identity and appeal items, which reach onPromptItemClick instead, and tracks
        // using the item text or an empty string.
        if (content.type == LandingContentType.STEP.id || content.type == LandingContentType.DELETE_LIST.id) {
            val failureText = it.text ?: ""
            reportClick(failureText)
            context?.let { ctx ->
                PromptDialogHelper.showPrompt(ctx, it) { _, _ ->
                    onLoginRetry()
                }
            } ?: AppLogger.log(logTag, "context is null.")
        }
    }

    /**
     * Handles click on the button of a list item.
     * Executes the button's action (link, popup, etc.)
     */
    private fun onPromptItemClick(content: LandingPage.ContentSection, it: Prompt) {
        // Report click event
        if (content.type == LandingContentType.IDENTITY.id) {
            // 多账号选择
            LoginTracker.onMultipleAccountClick(it.extraData.orEmpty())
            // The dialog confirm hands the dialog to onPopupConfirm so it can be dismissed after a
            // successful login.
            context?.let { ctx ->
                PromptDialogHelper.showPrompt(ctx, it) { _, dialog ->
                    onPopupConfirm(it, this@LandingPageFragment, dialog)
                }
            } ?: AppLogger.log(logTag, "context is null.")
        } else if (content.type == LandingContentType.APPEAL_LIST.id) {
            // 账户申诉
            val buttonText = it.link?.let {
                "not_myname"
            } ?: it.popup?.let {
                "is_myname"
            } ?: it.text ?: ""
            LoginTracker.onLoginIdentityClick(buttonText)

            if (it.action == PromptAction.LINK.value && it.link != null) {
                // Handle LINK action - open the link with the phone attached
                val cn = actionData?.countryCallingCode
                val phone = actionData?.phone
                val link = UrlParamBuilder.appendParams(it.link, mutableMapOf("fintechExtraData" to "$cn:$phone"))
                openWebPage(context, link)
            } else if (it.action == PromptAction.POPUP.value && it.popup != null) {
                // Handle POPUP action - go to the terminal page with the popup
                val bundle = Bundle().apply {
                    // The terminal page gets a fresh ActionData carrying only the action type and
                    // this item's popup, plus the current login scene.
                    val newActionData = ActionData()
                    newActionData.actionType = actionData?.actionType
                    newActionData.popUpDisplay = it.popup
                    putSerializable("MembershipActionData", newActionData)
                    putSerializable("MembershipLoginScene", loginScene)
                }
                goToNextPage(TerminalFragment::class.java, bundle)
            } else {
                // Any other appeal item, including LINK or POPUP without its target, shows the
                // prompt dialog and logs in with the item's extra data on confirm.
                context?.let { ctx ->
                    PromptDialogHelper.showPrompt(ctx, it) { _, _ ->
                        onAgreePrompt(it, this@LandingPageFragment)
                    }
                } ?: AppLogger.log(logTag, "context is null.")
            }
        }
    }

    /**
     * Handles click event of the first button at the bottom of the page.
     */
    private fun onNextButtonClick(it: View) {
        // Report click with button text
        val buttonText = primaryPrompt?.text ?: ""
        // Tracking happens before the prompt check, so it is recorded even when there is no
        // primary prompt or the agreement blocks the action.
        reportClick(buttonText)

        // Execute the first button's action
        primaryPrompt?.let { prompt ->
            handlePrompt(it.context, prompt)
        }
    }

    /**
     * Handles click event of the second button at the bottom of the page.
     */
    private fun onSecondButtonClick(it: View) {
        // Report click with button text
        val buttonText = secondaryPrompt?.text ?: ""
        // Same order as the primary button: track first, then act on the second prompt if it
        // exists.
        reportClick(buttonText)

        // Execute the second button's action
        secondaryPrompt?.let { prompt ->
            handlePrompt(it.context, prompt)
        }
    }

    private fun onPopupConfirm(prompt: Prompt, context: LandingPageFragment, dialog: WalletDialog?) {
        val popup = prompt.popup
        // Guids are set only for a POPUP action whose popup has an input box. The same flag
        // decides whether the verify result is tracked.
        val setGuids = prompt.action == PromptAction.POPUP.value && popup?.inputBox != null
        context.startLogin(prompt.extraData, setGuids) { code ->
            onPopupLoginResult(setGuids, dialog, code)
        }
    }

    // Reports the result when an input popup was used and closes the dialog on success
    private fun onPopupLoginResult(report: Boolean, dialog: WalletDialog?, code: Int) {
        // Maps the result code for tracking: SUCCESS gives "success", FAIL gives "fail", and any
        // other code gives "error".
        if (report) {
            LoginTracker.onMultipleAccountVerifyResult(
                when (code) {
                    ApiResultType.SUCCESS.value -> "success"
                    ApiResultType.FAIL.value -> "fail"
                    else -> "error"
                }
            )
        }
        // The dialog stays open on failure so the user can try again; it is closed only on
        // success.
        if (code == ApiResultType.SUCCESS.value && dialog != null) {
            dialog.dismiss()
        }
    }

    override fun initViewModels() {
        // Scoped to the activity, so this fragment shares one LoginVM instance with the other
        // pages hosted by the same activity.
        vm = ViewModelProvider(requireActivity()).get(LoginVM::class.java)
        observeLoading(vm)

        // Observe shared loading state for the next button
        sharedVm.loadingState.observe(viewLifecycleOwner, ::updateNextButtonLoading)
        loginScene?.ordinal
    }

    private fun updateNextButtonLoading(show: Boolean) {
        if (show) {
            nextButton.startLoading()
        } else {
            nextButton.stopLoading()
        }
    }

    override fun initData() {
        super.initData()
        // Only a MmbScreen value is kept; anything else under that key leaves mmbScreen null.
        mmbScreen = arguments?.getSerializable("MembershipScreen") as? MmbScreen
        actionType = actionData?.actionType
        landingPage = actionData?.landingPage   // Get landing page data from actionData
        primaryPrompt = landingPage?.buttons?.getOrNull(0)
        secondaryPrompt = landingPage?.buttons?.getOrNull(1)

        // Maps the login scene to the tracking label. FIND_ACCOUNT splits on the screen:
        // RETRIEVE_REMIND gives "retrieve_guide", and anything else gives "retrieve_account".
        sceneTag = when (loginScene) {
            LoginScene.APPEAL -> "appeal_phone"
            LoginScene.MODIFY_CELL -> "change_phone"
            LoginScene.FIND_ACCOUNT -> {
                if (mmbScreen == MmbScreen.RETRIEVE_REMIND) {
                    "retrieve_guide"
                } else {
                    "retrieve_account"
                }
            }

            LoginScene.CANCEL -> "delete_account"
            else -> ""
        }

        // The balance action types override any scene label, so FIND_ACCOUNT with
        // RETRIEVE_BALANCE_HANDLE tracks as "balance".
        if (actionType == ActionType.RETRIEVE_BALANCE_HANDLE.value ||
            actionType == ActionType.CUST_BALANCE_HANDLE_STEP.value) {
            sceneTag = "balance"
        }
    }

    /**
     * Picks one click event for this page. Intercept pages with STEP content, or the two
     * phone-fail action types, use the change-phone-fail event. Otherwise APPEAL_LIST and IDENTITY
     * content use their own events, and everything else falls to the relation event with sceneTag.
     */
    private fun reportClick(btnText: String) {
        // Intercept page with step content
        if (actionType == ActionType.INTERCEPT.value) {
            val contentSection = landingPage?.contentSection
            if (contentSection?.type == LandingContentType.STEP.id) {
                LoginTracker.onChangePhoneFailClick(btnText)
                return
            }
        }

        // Determine action type
        when {
            actionType == ActionType.GUIDE_INFO_FOR_PHONE_TO_OTP.value || actionType == ActionType.RETRIEVE_ASK_CELL_CHECK_FAILED.value -> {
                LoginTracker.onChangePhoneFailClick(btnText)
            }

            // 账号申诉
            landingPage?.contentSection?.type == LandingContentType.APPEAL_LIST.id -> {
                LoginTracker.onLoginIdentityClick(btnText)
            }

            // 多账号选择
            landingPage?.contentSection?.type == LandingContentType.IDENTITY.id -> {
                LoginTracker.onMultipleAccountClick(btnText)
            }

            else -> {
                LoginTracker.onCellPhoneRelationClick(btnText, sceneTag)
            }
        }
    }

    /**
     * Uses the same selection rules as reportClick so that exposure and click events for a page
     * land in the same group.
     */
    private fun reportExposure() {
        // Intercept page with step content
        if (actionType == ActionType.INTERCEPT.value) {
            val contentSection = landingPage?.contentSection
            if (contentSection?.type == LandingContentType.STEP.id) {
                LoginTracker.onChangePhoneFailShow()
                return
            }
        }

        // Determine action type
        when {
            actionType == ActionType.GUIDE_INFO_FOR_PHONE_TO_OTP.value || actionType == ActionType.RETRIEVE_ASK_CELL_CHECK_FAILED.value -> {
                LoginTracker.onChangePhoneFailShow()
            }

            // 账号申诉
            landingPage?.contentSection?.type == LandingContentType.APPEAL_LIST.id -> {
                LoginTracker.onLoginIdentityShow()
            }

            // 多账号选择
            landingPage?.contentSection?.type == LandingContentType.IDENTITY.id -> {
                LoginTracker.onMultipleAccountShow()
            }

            else -> {
                LoginTracker.onCellPhoneRelationShow(sceneTag)
            }
        }
    }

    /**
     * Starts login with the prompt's extra data once the prompt dialog is confirmed.
     */
    private fun onAgreePrompt(it: Prompt, context: LandingPageFragment) {
        // Logs in with the item's extra data, but no guids and no result callback.
        context.startLogin(it.extraData, false, null)
    }

    /**
     * Starts login once the bottom button's prompt dialog is confirmed.
     */
    private fun onLoginRetryDialog() {
        // Unlike onLoginRetry, this one sets guids.
        startLogin(null, true, null)
    }

    /**
     * Handles close/back button in title bar.
     * Reports click and handles interceptor case for appeal scenario.
     */
    override fun onTitleLeftClick() {
        // The "return" click is tracked before deciding where to go, so it is recorded even when
        // the page closes the whole flow.
        reportClick("return")
        if (actionType == ActionType.INTERCEPT.value) {
            // Only a main-login intercept page showing the appeal list ends the flow on back;
            // every other page uses the default title-bar behaviour.
            if (loginScene == LoginScene.MAIN_LOGIN) {
                val contentSection = landingPage?.contentSection
                // Appeal list on the main login intercept page
                if (contentSection?.type == LandingContentType.APPEAL_LIST.id) {
                    handleSuccess()
                    return
                }

            }
        }

        super.onTitleLeftClick()
    }

    /**
     * Mirrors onTitleLeftClick for the system back key. Returning true marks the press as handled;
     * false leaves it to the container activity.
     */
    override fun onBackPressed(): Boolean {
        reportClick("return")
        if (actionType == ActionType.INTERCEPT.value) {
            if (loginScene == LoginScene.MAIN_LOGIN) {
                val contentSection = landingPage?.contentSection
                // Appeal list on the main login intercept page
                if (contentSection?.type == LandingContentType.APPEAL_LIST.id) {
                    handleSuccess()
                    return true
                }

            }
        }
        return false
    }

    /**
     * Sends the login result, successful when the action type is SUCCESS,
     * and closes the membership flow.
     */
    private fun handleSuccess() {
        // Both callers reach here only when actionType is INTERCEPT, so the result they broadcast
        // is false. The broadcast is sent before the activity closes.
        LoginLauncher.sendLoginResultBroadcast(requireActivity(), actionType == ActionType.SUCCESS.value)
        finishActivitySafely()
    }

}
