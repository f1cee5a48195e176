/*
 * Shows a face-verification reminder page, then runs whichever verification the server picks for
 * this user. initData caches the biz code and business session id from actionData. initViewModels
 * binds to the activity-scoped FaceVM, observes its loading, session-id and landing-page streams,
 * and requests the page with those cached values, so they must be set before it runs. Tapping
 * confirm asks the view model for a face session. The result either starts the face SDK or hands
 * off to a secure-check action handler. A successful face check is passed to LoginLauncher
 * together with the SDK's session id.
 */
package com.didi.global.fintech.membership.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.LoginTracker
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.net.membershipResp.displayModel.LandingPage
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FaceSessionIdResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.parseColorOr
import com.didi.global.fintech.membership.view.adapter.IdentityAdapter
import com.didi.global.fintech.membership.vm.FaceVM
import com.didi.global.fintech.membership.vm.event.EventObserver
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.DiFaceResult
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.DiFaceConfig
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.didiglobal.pay.rcv.util.TextHighlightUtils

/**
 * Because onBackPressed returns false, this fragment never consumes the back press itself.
 */
class FaceRemindFragment : MBaseFragment<FaceVM>(), BaseContainerActivity.BackPressHandler {

    // UI references
    private lateinit var headerLayout: ConstraintLayout
    private lateinit var membershipTitleView: View
    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    private lateinit var infoImageView: ImageView
    private lateinit var idListView: RecyclerView
    private lateinit var confirmButton: FintechLoadingButton
    private lateinit var identityAdapter: IdentityAdapter

    // Cached parameters
    private var bizCode: String? = null
    /**
     * Holds the business verify session id, not the face token; it is sent with both the page load
     * and the session request.
     */
    private var token: String? = null

    override fun onInflateLayout(): Int = R.layout.membership_face_remind

    override fun initContentView(view: View) {
        super.initContentView(view)
        headerLayout = view.findViewById(R.id.cl_header)
        titleView = view.findViewById(R.id.tv_header_title)
        descView = view.findViewById(R.id.tv_header_subtitle)
        infoImageView = view.findViewById(R.id.iv_info_img)
        idListView = view.findViewById(R.id.rv_id_list)
        membershipTitleView = view.findViewById(R.id.membership_title_view)
        confirmButton = view.findViewById(R.id.btn_list_next)

        LoginTracker.onVerificationFacePull()
        confirmButton.click(::onConfirmClick)
    }

    override fun initData() {
        super.initData()
        bizCode = actionData?.bizCode
        token = actionData?.businessVerifySessionId
    }

    override fun initViewModels() {
        // The FaceVM is scoped to the hosting activity, so it outlives this fragment's view and is
        // shared with any other fragment of that activity that asks for it.
        vm = ViewModelProvider(requireActivity()).get(FaceVM::class.java)
        observeLoading(vm)

        vm.apply {
            loading2.observe(viewLifecycleOwner) {
                updateLoadingState(it)
            }
            sessionId.observe(viewLifecycleOwner, EventObserver(::onSessionIdResult))
            landingPage.observe(viewLifecycleOwner, EventObserver(::renderLandingPage))
        }

        vm.loadFacePage(bizCode, actionData?.actionType, token)
    }

    // region UI Handling
    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) confirmButton.startLoading() else confirmButton.stopLoading()
    }

    private fun onSessionIdResult(sessionIdData: FaceSessionIdResp.Data?) {
        // This returns early once the value has been cleared, so an already handled result is not
        // acted on twice.
        if (vm.sessionId.value == null) return
        // A verify type of 1 starts the face SDK and 2 opens the secure-check handler. Null data
        // or any other type does nothing, but the value is still cleared below. The `loginScene!!`
        // call throws if no scene is set.
        when (sessionIdData?.faceVerifyType) {
            1 -> {
                doFaceCreate(bizCode, sessionIdData.faceSessionId, sessionIdData.token)
            }
            2 -> {
                ActionHandlerFactory.forActionType(ActionType.MEXICO_SECURE_CHECK.value)
                    .handle(requireContext(), sessionIdData, loginScene!!)
            }
        }
        // Clearing the activity-scoped value keeps an observer that attaches later, such as after
        // view recreation, from receiving the old session result again.
        vm.sessionId.value = null
    }

    private fun onConfirmClick(view: View) {
        vm.loadSessionId(bizCode, actionData?.actionType, token)
    }

    private fun renderLandingPage(landingPage: LandingPage?) {
        // The confirm button appears only once a landing page has arrived, so it cannot be tapped
        // before the page is rendered.
        confirmButton.visibility = if (landingPage != null) View.VISIBLE else View.GONE

        landingPage?.headerSection?.apply {
            TextHighlightUtils.highlightText(titleView, title)
            // The elvis operator binds tighter than `>`, so a null title counts as length 0. For
            // example, a null or "" title hides the view, while "Hi" (length 2) shows it.
            titleView.visibility = if (title?.length ?: 0 > 0) View.VISIBLE else View.GONE

            TextHighlightUtils.highlightText(descView, subtitle)
            descView.visibility = if (subtitle?.length ?: 0 > 0) View.VISIBLE else View.GONE

            infoImageView.loadImageOrHide(image)

            // The colour is applied only when both backgrounds are GradientDrawables; if either is
            // not, neither view is recoloured.
            bgColor?.let { colorString ->
                val lightGradientDrawable = (membershipTitleView.background as? GradientDrawable)
                val gradientDrawable = (headerLayout.background as? GradientDrawable)
                if (lightGradientDrawable != null && gradientDrawable != null) {
                    AssitHookUtil.setColor(lightGradientDrawable, membershipTitleView.context.parseColorOr(colorString))
                    AssitHookUtil.setColor(gradientDrawable, headerLayout.context.parseColorOr(colorString))
                }
            }
        }
        landingPage?.contentSection?.apply {
            // The list is set up only when the content type is non-null. A new adapter and layout
            // manager are created on every render, replacing the previous ones.
            type?.let {
                identityAdapter = IdentityAdapter(it)
                idListView.layoutManager =
                    LinearLayoutManager(this@FaceRemindFragment.context, RecyclerView.VERTICAL, false)
                idListView.adapter = identityAdapter
                identityAdapter.updateData(landingPage.contentSection?.textList?.toMutableList())
            }
        }
    }
    // endregion

    // region Face SDK Integration
    private fun initFaceSdk() {
        // Debug mode is off, and the SDK is initialized again on every face start rather than
        // once.
        val configuration = DiFaceConfig.Builder().setContext(Membership.application).setDebug(false).build()
        DiFace.initialize(configuration)
    }

    private fun doFaceCreate(bizCode: String?, sessionId: String?, faceToken: String?) {
        // If any of the three values is null, no recognition starts; the user sees a failure toast
        // and the values are logged.
        if (bizCode == null || sessionId == null || faceToken == null) {
            WalletToast.toastFail(
                context,
                com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)
            )
            FinLogUT.logError(
                "fintech_membership_FaceRemindFragment_doFaceCreate",
                "bizCode == $bizCode || sessionId == $sessionId || token == $faceToken"
            )
            return
        }

        initFaceSdk()

        val param = DiFaceParam().apply {
            // A biz code that is not numeric is sent as 0. For example, "1023" becomes 1023, but
            // "abc" becomes 0.
            this.bizCode = bizCode.toIntOrNull() ?: 0
            // A channel is set only for builds outside the default channel; otherwise the
            // parameter is left at its default.
            if (!AppPackageUtils.isDefaultChannel()) this.channel = "mx-fintech"
            this.sessionId = sessionId
            this.token = faceToken
        }

        DiFace.startFaceRecognition(param) { handleFaceResult(it) }
    }

    private fun handleFaceResult(result: DiFaceResult) {
        // only the success code counts as a passed face check
        val isSuccess = result.code == DiFace.CODE_SUCCESS
        LoginTracker.onVerificationFaceResult(if (isSuccess) "success" else "fail")

        // A failed check is only tracked; the user stays on this page and can tap confirm again.
        if (!isSuccess) return

        // requireActivity below would throw if the fragment were detached, so that case is logged
        // and skipped.
        if (activity == null) {
            FinLogUT.logError("fintech_membership_FaceRemindFragment_facePullRes", "activity is null");
            return
        }

        val launcher = LoginLauncher()
        // The face SDK's result session id is what gets passed as lastName to the login launcher.
        launcher.handleScene(
            context = requireActivity(),
            loginScene = loginScene,
            action = actionData,
            lastName = result.sessionId,
            callback = ::onMembershipResult
        )
    }
    // endregion

    override fun onBackPressed(): Boolean = false

    /**
     * This only delegates to the base behaviour.
     */
    override fun onTitleLeftClick() { super.onTitleLeftClick() }

    private fun onMembershipResult(result: MembershipResult) {
    }
}
