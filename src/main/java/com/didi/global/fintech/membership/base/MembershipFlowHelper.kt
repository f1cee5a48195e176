/*
 * Starts and steers the membership flow from any Context. startFlow and navigateToScreen pack the
 * screen, login scene and action data into a bundle under the keys MBaseFragment.initData reads,
 * and navigateToScreen adds call params too. launchForResult either pushes a fragment into a
 * running MembershipMainActivity or starts that activity and reports its boolean result back.
 * requestTaskFinish calls the task-finish API and on success starts the terminal screen with the
 * returned data. Loading shows as a private dialog or through SharedVM.loading, and errors become
 * fail toasts with a default message.
 */
package com.didi.global.fintech.membership.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.MembershipMainActivity
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.MembershipRpcService
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.TaskFinishResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.isAppVisible
import com.didi.global.fintech.membership.vm.SharedVM
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.k
import app.membership.dialog.LoadingDialogController
import router.UrlRouter
import membership.screen.MmbScreenFragmentMapper
import java.io.IOException

open class MembershipFlowHelper(val context: Context) {

    protected val loadingDialog: LoadingDialogController by lazy { LoadingDialogController() }
    protected val api = MembershipRpcService(context)
    val sharedVm: SharedVM by lazy { ViewModelHolder.getSharedVM() }


    /**
     * Pair each call with dismissLoading using the same flag: the two paths change different
     * state, so a mismatched pair leaves a dialog or the shared flag on.
     */
    open fun showLoading(useSharedLoading: Boolean = false) {
        if (useSharedLoading) {
            sharedVm.setLoading(true)
        } else {
            loadingDialog.show(context)
        }
    }

    open fun dismissLoading(useSharedLoading: Boolean = false) {
        if (useSharedLoading) {
            sharedVm.setLoading(false)
        } else {
            loadingDialog.dismiss()
        }
    }

    /**
     * A null or empty message falls back to the default string resource.
     */
    protected fun handleError(message: String? = null) {
        val msg = message?.takeIf { it.isNotEmpty() } ?: context.getString(
            R.string.Fintech_Payment_Platform_INfs_ytvi
        )
        WalletToast.toastFail(context, msg)
    }

    /**
     * Reads the boolean extra MmbMainActivityResult; a missing result intent or a missing extra
     * gives false.
     */
    class FlowResultCallback(private val callback: (Boolean) -> Unit) :
        com.didi.drouter.router.k.a_2() {
        override fun onActivityResult(requestCode: Int, data: Intent?) {
            val isSuccess = data?.getBooleanExtra("MmbMainActivityResult", false) ?: false
            callback(isSuccess)
        }
    }

    /**
     * Acts only when context is a MembershipMainActivity; it replaces the whole fragment stack
     * with the mapped screen and reports no result.
     */
    fun navigateToScreen(
        mScreen: MmbScreen,
        loginScene: LoginScene?,
        callParams: MembershipParams?,
        actionData: ActionData?,
    ) {
        val bundle = Bundle().apply {
            putSerializable("MembershipScreen", mScreen)
            putSerializable("MembershipActionData", actionData)
            putSerializable("MembershipLoginScene", loginScene)
            putSerializable("MembershipCallParams", callParams)
        }

        if (context is MembershipMainActivity) {
            val vm = ViewModelProvider(context).get(FragmentActionVM::class.java)
            val target = FragmentActionVM.FragmentTarget(
                MmbScreenFragmentMapper.toFragmentClass(mScreen),
                bundle,
            )
            target.clearStack = true
            vm.fragmentActions.value = target
        }
    }

    /**
     * 通用的页面跳转方法
     */
    protected fun launchForResult(
        bundle: Bundle,
        mScreen: MmbScreen,
        useSharedLoading: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        // The flow doesn't start while the app is not visible; the caller gets false at once.
        if (!context.isAppVisible()) {
            Log.w("startFlow", "Context is not in foreground")
            callback(false)
            return
        }

        // Inside the main activity without shared loading, the screen is pushed onto the current
        // stack without clearing it; the callback is not invoked on this path.
        if (!useSharedLoading && context is MembershipMainActivity) {
            val vm = ViewModelProvider(context).get(FragmentActionVM::class.java)
            val fragmentClz = MmbScreenFragmentMapper.toFragmentClass(mScreen)
            vm.fragmentActions.value = FragmentActionVM.FragmentTarget(fragmentClz, bundle)
            return
        }

        try {
            // Otherwise the activity is started through the router with request code 10102, and
            // its result comes back through FlowResultCallback.
            val router = UrlRouter.newRequest("")
            val intent = Intent(context, MembershipMainActivity::class.java).apply {
                putExtras(bundle)
            }
            router.putExtra("DRouter_start_activity_via_intent", intent)
                .putExtra("DRouter_start_activity_request_code", 10102)
                .start(context, FlowResultCallback(callback))
        } catch (e: Exception) {
            Log.e("startFlow", "error message is ${e.message}")
            // runCatching keeps an exception thrown by the callback itself from escaping.
            runCatching { callback(false) }
        }
    }

    protected fun handleErrorCallback(
        errno: Int? = -1,
        message: String? = null,
        callback: ((MembershipResult) -> Unit)? = null,
    ) {
        // A null errno reaches the result as -1, and its toast is still shown because null matches
        // neither suppressed code.
        val msg = message?.takeIf { it.isNotEmpty() } ?: context.getString(
            R.string.Fintech_Payment_Platform_INfs_ytvi
        )

        // 错误码 10060、101 不弹出错误提示
        if (errno != 10060 && errno != 101) {
            handleError(msg)
        }
        callback?.invoke(MembershipResult(errno ?: -1, msg))
    }

    /**
     * 启动会员模块
     */
    fun startFlow(
        mScreen: MmbScreen,
        loginScene: LoginScene?,
        actionData: ActionData?,
        useSharedLoading: Boolean = false,
        callback: (Boolean) -> Unit,
    ) {
        // Unlike navigateToScreen, no MembershipCallParams is put here, so the started fragments
        // read a null callParams.
        val bundle = Bundle().apply {
            putSerializable("MembershipScreen", mScreen)
            putSerializable("MembershipActionData", actionData)
            putSerializable("MembershipLoginScene", loginScene)
        }
        launchForResult(bundle, mScreen, useSharedLoading, callback)
    }

    fun requestTaskFinish(
        taskId: String?,
        loginScene: LoginScene?,
        useSharedLoading: Boolean,
    ) {
        // The same flag is used when dismissing on both success and failure.
        showLoading(useSharedLoading)
        api.fetchTaskFinish(taskId, object : k.a_2<TaskFinishResp> {

            override fun onSuccess(resp: TaskFinishResp?) {
                dismissLoading(useSharedLoading)

                // A null response, a failed flag or missing data all end in a toast of errmsg, or
                // of the default message when errmsg is empty.
                if (resp == null || !resp.isSuccess() || resp.data == null) {
                    handleError(resp?.errmsg)
                    return
                }

                // Always uses the dialog path (useSharedLoading false), so launchForResult either
                // pushes the screen inside the main activity or starts it; the returned boolean is
                // ignored.
                MembershipFlowHelper(context).startFlow(
                    MmbScreen.TERMINAL, loginScene, resp.data, false
                ) { ignoreResult ->
                }
            }

            // A network failure shows only the default message.
            override fun onFailure(e: IOException) {
                dismissLoading(useSharedLoading)
                handleError()
            }
        })
    }
}
