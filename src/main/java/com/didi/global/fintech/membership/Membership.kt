/*
 * Coordinates account flows: queued logins, sign-out, appeal, phone change, cancellation,
 * biometric setup and switching, account retrieval and the password flows. Login requests are
 * serialized through a queue guarded by an atomic flag, and each finished login notifies listeners
 * newest-first before the next request is taken. Every flow first calls prepareLogin, which
 * overwrites shared fields (source stack, business line, scene, time-based session id), so those
 * fields always describe the most recent flow. Auth-style flows go through runAuthFlow, which on
 * error code 10060 runs a login with the last dispatched params and retries the flow if it
 * succeeds. init must run before anything that reads application, mConfig or webViewListener.
 */
package com.didi.global.fintech.membership

import analytics.LoginTracker
import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.login.callback.SimpleSuccessListener
import com.didi.drouter.router.k
import com.didi.global.fintech.membership.controller.AppealController
import com.didi.global.fintech.membership.controller.BiometricAuthController
import com.didi.global.fintech.membership.controller.CancelController
import com.didi.global.fintech.membership.controller.CellPhoneController
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.controller.PasswordForgetController
import com.didi.global.fintech.membership.controller.PasswordLoginPresenter
import com.didi.global.fintech.membership.controller.RetrieveController
import com.didi.global.fintech.membership.controller.SignInController
import com.didi.global.fintech.membership.controller.SignOffController
import com.didi.global.fintech.membership.lifecycle.MembershipLifecycleObserver
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthApplyResp
import com.didi.global.fintech.membership.security.DeviceSecurityMgr
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.ApolloConfigUtils
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.PrefsStore
import com.didi.global.fintech.membership.utils.selectLazy
import com.didi.global.fintech.membership.utils.isAppVisible
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.membershiplogin.membership_user.ThemeType
import com.didi.membershiplogin.membership_user.model.SignInType
import com.didi.payment.ut.log.FinLogUT
import com.didi.security.wireless.adapter.SecurityWrapper
import com.didi.unifylogin.api.p_2
import membership2.MembershipConfig
import membership2.MembershipResultCallback
import membership2.SuccessCallback
import membership2.WebViewListener
import router.UrlRouter
import app.config4.MembershipSessionStore
import java.util.Stack
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The object keeps the Application for the life of the process, so the static-field lint warning
 * is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object Membership {
    /**
     * True while a queued request is being handled; enqueueLogin flips it from false to true so
     * only one caller starts draining pendingQueue, and it goes back to false once the queue is
     * found empty.
     */
    val loginInProgress = AtomicBoolean(false)
    /**
     * Requests wait here in arrival order and processNextLogin polls them one at a time.
     */
    val pendingQueue = ConcurrentLinkedQueue<MembershipParams>()

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, which also
     * affects loginType and the preference checks in the sign-out and cancel paths.
     */
    @JvmStatic
    lateinit var application: Application
        private set
    /**
     * Set only by init, which also copies its webViewListener into the field below.
     */
    @JvmStatic
    @get:JvmName("getConfig")
    lateinit var mConfig: MembershipConfig
        private set
    /**
     * Stays THEME_GLOBAL until init supplies the caller's theme.
     */
    @JvmStatic
    var theme: ThemeType = ThemeType.THEME_GLOBAL
        private set
    lateinit var webViewListener: WebViewListener
    /**
     * A plain list with duplicates allowed; a listener added twice hears each result twice, and
     * onLoginFinished walks it newest-first.
     */
    val loginListeners = mutableListOf<MembershipResultCallback>()
    /**
     * Every entry runs after a successful sign-out; the copy-on-write list lets iteration proceed
     * even if entries change during a callback.
     */
    private val logoutCallbacks = CopyOnWriteArrayList<SuccessCallback>()
    private var sessionToken = ""
    /**
     * Overwritten by prepareLogin on every flow, so it reflects the latest flow, not a particular
     * queued request.
     */
    var bizSource = ""
    /**
     * Cleared after an appeal succeeds.
     */
    var lastToken = ""
    var loginScene = 0

    /**
     * Keeps this placeholder until the first prepareLogin, which replaces it with the current
     * epoch milliseconds as text.
     */
    var sessionId = "session_id"
        private set

    // 来源栈，始终只保留最新的来源
    var sourceStack = Stack<String>()
        private set
    /**
     * The getter lazily loads "login_type" from preferences while the in-memory value is still
     * "unknown"; if the preference is absent it stays "unknown" and every read queries again. The
     * setter persists first, then updates memory.
     */
    var loginType: String = "unknown"
        get() {
            if (field == "unknown") {
                field = PrefsStore.getStringPref(application,"login_type","unknown")
            }
            return field
        }
        set(type) {
            PrefsStore.setStringPref(application,"login_type",type)
            field = type

        }

    val currentTheme: ThemeType
        get() = theme

    /**
     * Observer registration failures are logged and swallowed, so the fields below are still
     * assigned and device security still initializes.
     */
    fun init(application: Application, theme: ThemeType, c: MembershipConfig) {
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(MembershipLifecycleObserver(application))
        }catch (e: Exception){
            FinLogUT.logInfo("fintech_membership_lifeCycle_init_fail")
        }

        this.application = application
        this.theme = theme
        this.mConfig = c
        this.webViewListener = c.getWebViewListener()

        DeviceSecurityMgr.instance.init(application)
    }

    /**
     * Read from the session store on every access; nothing is cached here.
     */
    val fuid: String
        get() = MembershipSessionStore.getFuid()

    //查询上次登录的 token
    val lastTokenValue: String
        get() =
            MembershipSessionStore.getFintechToken()

    /**
     * No duplicate check; removeLoginListener removes only the first matching entry.
     */
    fun addLoginListener(listener: MembershipResultCallback) {
        loginListeners.add(listener)
    }

    fun removeLoginListener(listener: MembershipResultCallback) {
        loginListeners.remove(listener)
    }

    /**
     * Example: A and then B are enqueued while nothing runs; A's call wins compareAndSet and
     * starts processing, B's call fails it and only queues, and B is processed when A's result
     * reaches onLoginFinished.
     */
    fun enqueueLogin(context: Context, params: MembershipParams) {
        pendingQueue.offer(params)
        if (loginInProgress.compareAndSet(false, true)) {
            processNextLogin(context)
        }

    }

    /**
     * An empty queue resets the flag and stops. Params are stored in paramsVM before dispatch so
     * runAuthFlow's relogin can reuse them, and flows other than the three listed skip to the next
     * request without notifying listeners.
     */
    private fun processNextLogin(context: Context) {
        val params = pendingQueue.poll() ?: run {
            loginInProgress.set(false)
            if (pendingQueue.isNotEmpty() && loginInProgress.compareAndSet(false, true)) {
                processNextLogin(context)
            }
            return
        }
        // Captures params so listeners receive the request that produced each result.
        val callback: (MembershipResult) -> Unit = { result ->
            onLoginFinished(params, context, result)
        }
        ViewModelHolder.getParamsVM().params = params
        when (params.flow) {
            MembershipParams.Flow.Login -> doMemberLogin(context, params, callback)
            MembershipParams.Flow.BioSwitch -> startBioSwitch(context, params, callback)
            MembershipParams.Flow.Retrieve -> startRetrieve(context, params, callback)
            else -> processNextLogin(context)
        }
    }

    /**
     * Example traces: innerParams null in a non-wallet app gives false and main login; innerParams
     * with FIN_MAIN gives false; innerParams null in a wallet app compares null with FIN_MAIN,
     * gives true and native login.
     */
    private fun doMemberLogin(
        context: Context,
        params: MembershipParams,
        callback: (MembershipResult) -> Unit
    ) {
        // 有内部参数或钱包 App 时，除 FIN_MAIN 外都走原生登录
        val isNativeLogin = if (params.innerParams != null || AppPackageUtils.isWalletApp()) params.innerParams?.signInType != SignInType.FIN_MAIN else false
        // Pairs the scene with the matching launcher as a function reference, so the chosen
        // launcher always agrees with the scene passed to prepareLogin.
        val (loginScene, launchLogin) = when {
            isNativeLogin -> LoginScene.FINTECH_NATIVE_LOGIN to ::nativeLogin
            else -> LoginScene.MAIN_LOGIN to ::mainLogin
        }
        // The stored fintech token is dropped before the login screen starts, so the new login
        // does not reuse it.
        if (params.forceClearToken) {
            MembershipSessionStore.clearFintechToken(context)
        }
        // mainLogin and nativeLogin then set loginScene again to the same value.
        prepareLogin(params.source, params.bizLine, loginScene.value)

        launchLogin(context, params, callback)
    }

    /**
     * The queue moves on only after every listener has returned; with an empty queue the flag is
     * cleared so the next enqueueLogin starts processing itself.
     */
    private fun onLoginFinished(params: MembershipParams, context: Context, result: MembershipResult) {
        loginListeners.toList().asReversed().forEach { it.onResult(params, result) }
        if (pendingQueue.isNotEmpty()) {
            processNextLogin(context)
        } else {
            loginInProgress.set(false)
            if (pendingQueue.isNotEmpty() && loginInProgress.compareAndSet(false, true)) {
                processNextLogin(context)
            }
        }
    }


    /**
     * Both app-type branches only log; the second includes the return value of SecurityWrapper.a.
     * The source is mapped through ApolloConfigUtils before it replaces the source stack, and
     * tracker session and application ids are reset to null.
     */
    private fun prepareLogin(source: String, bizLine: String, scene: Int) {
        //init SecurityWrapper
        if (AppPackageUtils.isNinetyNineApp()) {

                FinLogUT.logInfo("fintech_membership_SecurityWrapper addlInit us")

        } else {
                FinLogUT.logInfo("fintech_membership_SecurityWrapper addlInit mx ${SecurityWrapper.getWsgEnv("mx-fintech")}")

        }
        val loginSource = ApolloConfigUtils.getLoginSource(source)
        pushSource(loginSource)
        bizSource = bizLine
        loginScene = scene
        sessionId = System.currentTimeMillis().toString()
        LoginTracker.setBusinessVerifySessionId(null)
        LoginTracker.setApplicationId(null)

    }

    /**
     * Custom UI enabled or a context that is not a FragmentActivity routes to a separately
     * launched screen; otherwise SignInController runs the sign-in in place.
     */
    private fun mainLogin(
        context: Context,
        params: MembershipParams,
        callback: (MembershipResult) -> Unit
    ) {
        LoginTracker.onAuthorizeLoginPull("authorized")
        loginScene = LoginScene.MAIN_LOGIN.value
        // The handler wraps the raw callback; every path here reports to it with type 2.
        val handler = LoginCallbackHandler(callback)
        val useCustomUI = params.innerParams?.enabled == true
        val hasFragmentActivity = context is FragmentActivity
        selectLazy(
            useCustomUI || !hasFragmentActivity,
            { startMainLogin(params, context, handler) },
            { startSignIn(context, params, handler) }
        )
    }

    private fun startMainLogin(
        params: MembershipParams,
        context: Context,
        handler: LoginCallbackHandler
    ) {
        launchLogin("main", params, context, handler)
    }

    private fun startSignIn(
        context: Context,
        params: MembershipParams,
        handler: LoginCallbackHandler
    ) {
        SignInController(context).startSignIn(params) { mResult ->
            relaySignInResult(handler, mResult)
        }
    }

    private fun relaySignInResult(handler: LoginCallbackHandler, mResult: MembershipResult) {
        handler.onResult(mResult, from = 2)
    }

    /**
     * If the app is not visible the handler gets a default error and nothing launches. Otherwise
     * the result can come back as a local broadcast or as a router activity result; the shared
     * done flag lets only the first one reach the handler, and both paths unregister the receiver.
     * A missing or wrongly typed "result" extra becomes a default error.
     */
    private fun launchLogin(
        loginKind: String,
        params: MembershipParams,
        context: Context,
        handler: LoginCallbackHandler
    ) {
        if (!context.isAppVisible()) {
            handler.callback?.invoke(MembershipResult.systemError())
            return
        }

        var done = false

        // 1. 广播接收：处理登录结果
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(intentContext: Context, intent: Intent) {
                // Ignores the second delivery when the activity result already answered.
                if (done) return
                val result = intent.getSerializableExtra("result") as? MembershipResult
                handler.onResult(result ?: MembershipResult.systemError(), 2)
                done = true
                LocalBroadcastManager.getInstance(intentContext).unregisterReceiver(this)
            }
        }

        // 2. k 回调：处理 Activity 结果
        val callback = object : k.a_2() {
            override fun onActivityResult(i: Int, intent: Intent?) {
                if (done) return
                val result = intent?.getSerializableExtra("result") as? MembershipResult
                handler.onResult(result ?: MembershipResult.systemError(), 2)
                done = true
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
        }

        // 3. 注册广播
        val filter = IntentFilter("com.didi.global.fintech.membership.LAUNCH_ACTIVITY_LOGIN_RESULT")
        // Registered before routing so a broadcast sent as soon as the login screen finishes is
        // not missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)

        // 4. 通过路由启动登录页
        UrlRouter
            .create(".*://membership/launch")
            .p("type", "login")
            .p("login", loginKind)
            .o("login_params", params)
            .B(context, callback)
    }


    /**
     * Result handling, including the caller's callback, happens in onSignOutResult.
     */
    fun signOut(context: Context, skipOAuth: Boolean = false, bizLine: String = "", source: String = "", callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(source,bizLine,LoginScene.SIGN_OUT.value)
        SignOffController(context).signOut(skipOAuth) { mResult ->
            onSignOutResult(context, callback, mResult)
        }
    }

    /**
     * On success device security is cleared, then logout callbacks run: immediately, or when the
     * "double_token" preference is true, only after the registered listener reports success, with
     * p_2.a().f called right after registering. The caller's callback runs in every case,
     * including failure, and does not wait for that listener.
     */
    private fun onSignOutResult(
        context: Context,
        callback: ((MembershipResult) -> Unit)?,
        mResult: MembershipResult
    ) {
        if (mResult.result == true) {
            DeviceSecurityMgr.instance.clear()
            if (PrefsStore.getBooleanPref(application, "double_token", false)) {
                FinLogUT.logInfo("fintech_membership_doubleToken logout")
                p_2.d().d(object : SimpleSuccessListener {
                    override fun onSuccess() {
                        // The listener unregisters itself before running callbacks, so a later
                        // success notification does not run them again.
                        p_2.d().c(this)
                        logoutCallbacks.forEachIndexed { index, callback ->
                            FinLogUT.logInfo("fintech_membership_Triggering logout callback #$index: ${callback.hashCode()}")
                            callback.onSuccess()
                        }

                    }
                })
                p_2.a().f(context, "")

            } else {
                logoutCallbacks.forEachIndexed { index, callback ->
                    FinLogUT.logInfo("fintech_membership_Triggering logout callback #$index: ${callback.hashCode()}")
                    callback.onSuccess()
                }
            }

        }
        callback?.invoke(mResult)
    }

    /**
     * code and token pass through unchanged to AppealController; a 10060 answer triggers the
     * relogin-and-retry in runAuthFlow.
     */
    fun startAppeal(context: Context, code: String?, token: String?, bizLine: String, source: String, callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(source, bizLine, LoginScene.APPEAL.value)
        runAuthFlow(context, { ctx, authCallback ->
            appealAuth(code, token, ctx, authCallback)
        }, callback)
    }

    private fun appealAuth(
        code: String?,
        token: String?,
        context: Context,
        callback: (MembershipResult) -> Unit
    ) {
        AppealController(context).fetchAppealRemind(code, token) { mResult ->
            onAppealResult(callback, mResult)
        }
    }

    /**
     * The caller is notified before lastToken is cleared, so its callback still sees the old
     * value.
     */
    private fun onAppealResult(callback: (MembershipResult) -> Unit, mResult: MembershipResult) {
        callback.invoke(mResult)
        if (mResult.result == true) {
            lastToken = ""
        }
    }

    /**
     * newCell is parked in MembershipState2.verifiedName before the flow so onModifyCellResult can
     * read it; an empty default still counts as non-null there.
     */
    fun modifyCell(context: Context, newCell: String = "", bizLine: String = "", source: String = "", callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(source,bizLine,LoginScene.MODIFY_CELL.value)
        MembershipState2.verifiedName = newCell  // ← 收集到状态中
        LoginTracker.onChangePhonePull()
        runAuthFlow(context, ::modifyCellAuth) { mResult ->
            onModifyCellResult(callback, context, bizLine, source, mResult)
        }
    }

    private fun modifyCellAuth(context: Context, callback: (MembershipResult) -> Unit) {
        CellPhoneController(context).remindCell {
            relayResult(callback, it)
        }
    }

    /**
     * Order on success: notify the caller, save the phone and set pendingValue, clear
     * verifiedName, then sign out skipping OAuth with no callback and call p_2.a().f. verifiedName
     * is cleared on failure too.
     */
    private fun onModifyCellResult(
        callback: ((MembershipResult) -> Unit)?,
        context: Context,
        bizLine: String,
        source: String,
        mResult: MembershipResult
    ) {
        callback?.invoke(mResult)
        LoginTracker.onChangePhoneResult(if (mResult.result == true) "success" else "fail")
        val newPhone = MembershipState2.verifiedName
        if (mResult.result == true && newPhone != null) {
            MembershipSessionStore.setPhoneNumber(newPhone)
            MembershipState2.pendingValue = newPhone
        }
        MembershipState2.verifiedName = null
        if (mResult.result == true) {
            signOut(context,true,bizLine,source,null)
            p_2.a().f(context, "")
        }
    }

    /**
     * Example: the action answers errorCode 10060, doMemberLogin runs with the last dispatched
     * params, and on success the same action runs again through runAuthFlow, so another 10060
     * repeats the cycle; a failed login result goes straight to the caller. This login bypasses
     * the queue, the in-progress flag and loginListeners.
     */
    private fun runAuthFlow(
        context: Context,
        authAction: (Context, (MembershipResult) -> Unit) -> Unit,
        callback: ((MembershipResult) -> Unit)?
    ) {
        authAction(context) { mResult ->
            // 10060 时先重新登录，成功后重试原流程
            if (mResult.errorCode == 10060) {
                // getParams returns whatever processNextLogin stored for the most recent queued
                // request.
                doMemberLogin(context, ViewModelHolder.getParamsVM().params) { loginResult ->
                    onLoginRetryResult(context, authAction, callback, loginResult)
                }
            } else {
                callback?.invoke(mResult)
            }
        }
    }

    private fun onLoginRetryResult(
        context: Context,
        authAction: (Context, (MembershipResult) -> Unit) -> Unit,
        callback: ((MembershipResult) -> Unit)?,
        loginResult: MembershipResult
    ) {
        if (loginResult.result == true) {
            runAuthFlow(context, authAction) { mResult -> relayResult(callback, mResult) }
        } else {
            callback?.invoke(loginResult)
        }
    }

    /**
     * Forwards only when a callback was supplied.
     */
    private fun relayResult(callback: ((MembershipResult) -> Unit)?, it: MembershipResult) {
        callback?.invoke(it)
    }

    /**
     * Clears user info, then login state; called after a successful cancellation.
     */
    fun signOutCleanup() {
        MembershipSessionStore.clearFuid()
        MembershipSessionStore.clearFintechToken()
    }

    /**
     * runAuthFlow hands its own context to the action, so both contexts passed to cancelAuth are
     * the same object.
     */
    fun cancelLogin(context: Context, bizLine: String, source: String, callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(source,bizLine,LoginScene.CANCEL.value)
        runAuthFlow(context, { authContext, authCallback ->
            cancelAuth(context, authContext, authCallback)
        }, callback)
    }

    private fun cancelAuth(
        context: Context,
        authContext: Context,
        callback: (MembershipResult) -> Unit
    ) {
        CancelController(authContext).fetchCancelRemind { mResult ->
            onCancelResult(callback, context, mResult)
        }
    }

    /**
     * The caller hears the result before local cleanup; on success the session store is cleared,
     * and when "double_token" is set p_2.a().f is also called.
     */
    private fun onCancelResult(
        callback: (MembershipResult) -> Unit,
        context: Context,
        mResult: MembershipResult
    ) {
        callback.invoke(mResult)
        if (mResult.result == true) {
            signOutCleanup()
            if (PrefsStore.getBooleanPref(application, "double_token", false)) {
                p_2.a().f(context, "")
            }

        }
    }

    /**
     * Same choice as mainLogin, using the "native" route and NativeSignInController.
     */
    private fun nativeLogin(context: Context, params: MembershipParams, callback: (MembershipResult) -> Unit) {
        loginScene = LoginScene.FINTECH_NATIVE_LOGIN.value
        val handler = LoginCallbackHandler(callback)
        val useCustomUI = params.innerParams?.enabled == true
        val hasFragmentActivity = context is FragmentActivity
        selectLazy(
            useCustomUI || !hasFragmentActivity,
            { startNativeLogin(params, context, handler) },
            { startNativeSignIn(context, params, handler) }
        )
    }

    private fun startNativeLogin(
        params: MembershipParams,
        context: Context,
        handler: LoginCallbackHandler
    ) {
        launchLogin("native", params, context, handler)
    }

    private fun startNativeSignIn(
        context: Context,
        params: MembershipParams,
        handler: LoginCallbackHandler
    ) {
        NativeSignInController(context).startNativeSignIn(params) { mResult ->
            relayNativeResult(handler, mResult)
        }
    }

    private fun relayNativeResult(handler: LoginCallbackHandler, mResult: MembershipResult) {
        handler.onResult(mResult, from = 2)
    }

    /**
     * Biometric data is loaded before the apply request; the response's bizType, which may be
     * null, selects the action handler that produces the final state.
     */
    fun startBioRegister(context: Context, bizLine: String, source: String, applicationId: String, authTypes: List<String>?, callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(source,bizLine,LoginScene.BIO_REGISTER.value)
        ViewModelHolder.getBiometricVM().loadData()
        BiometricAuthController(context).applyBioAuth(applicationId = applicationId, businessVerifyMethods = authTypes) { data ->
            onBioRegisterData(context, callback, data)
        }
    }

    private fun onBioRegisterData(
        context: Context,
        callback: ((MembershipResult) -> Unit)?,
        data: BMAuthApplyResp.Data?
    ) {
        ActionHandlerFactory.forActionType(data?.bizType)
            .handleAction(context,data) { actionResult ->
                bioAuthCallback(callback, actionResult)
            }
    }

    /**
     * Always reports success with code 0; the two string params from the action state are passed
     * on as extras.
     */
    private fun bioAuthCallback(callback: ((MembershipResult) -> Unit)?, actionResult: ActionState) {
        val (authResult, userCancel) = actionResult.getStringParam("auth_result") to actionResult.getStringParam("user_cancel")
        callback?.let {
            it(MembershipResult(true, 0, extra = mutableMapOf("auth_result" to (authResult as String), "user_cancel" to (userCancel as String))))
        }
    }

    /**
     * Reuses the current loginScene instead of a fixed scene, so it keeps whatever the previous
     * flow set.
     */
    fun resumeLogin(context: Context, bizLine: String, source: String, callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(source,bizLine,loginScene)
        runAuthFlow(context, ::resetPasswordAuth,callback)
    }

    private fun resetPasswordAuth(context: Context, callback: (MembershipResult) -> Unit) {
        PasswordLoginPresenter(context).loginWithPassword {
            relayAuthResult(callback, it)
        }
    }

    private fun relayAuthResult(callback: (MembershipResult) -> Unit, mResult: MembershipResult) {
        callback.invoke(mResult)
    }

    /**
     * bioSwitch true starts registration, false shows the auth dialog, null fails at once with a
     * default error; both real paths record the BIO_REGISTER scene. When dispatched from the
     * queue, the callback is onLoginFinished, so the queue advances after any of the three
     * outcomes.
     */
    fun startBioSwitch(context: Context, params: MembershipParams, callback: ((MembershipResult) -> Unit)?) {
        prepareLogin(params.source,params.bizLine,LoginScene.BIO_REGISTER.value)
        ViewModelHolder.getBiometricVM().loadData()
        val controller = BiometricAuthController(context)
        when (params.bioSwitch) {
            true -> controller.startBioRegister(context) { bioRegisterResult(callback) }
            false -> controller.showAuthDialog(context) { success ->
                bioSwitchResult(callback, success)
            }

            null -> callback?.invoke(MembershipResult.systemError())
        }
    }

    /**
     * Ignores the registration callback's payload and reads biometricVM instead. Example:
     * isAvailable false gives MembershipResult(false, -1).
     */
    private fun bioRegisterResult(callback: ((MembershipResult) -> Unit)?) {
        val (result, code) = if (ViewModelHolder.getBiometricVM().isAuthorized) true to 0 else false to -1
        callback?.invoke(MembershipResult(result, code))
    }

    private fun bioSwitchResult(callback: ((MembershipResult) -> Unit)?, success: Boolean) {
        val (result, code) = if (success) true to 0 else false to -1
        callback?.invoke(MembershipResult(result, code))
    }

    /**
     * isNinetyNineApp() chooses between passing id number, first name and businessVerifySessionId
     * separately and passing retrieveUserInfo whole; both paths notify the caller, track the
     * outcome, and on success sign out skipping OAuth, then call p_2.a().f.
     */
    fun startRetrieve(
        context: Context,
        params: MembershipParams,
        callback: ((MembershipResult) -> Unit)?
    ) {
        prepareLogin(params.source,params.bizLine,LoginScene.FIND_ACCOUNT.value)
        LoginTracker.onAccountRecoveryPull()
        if (AppPackageUtils.isNinetyNineApp()) {
            RetrieveController(context).startRetrieve(
                cardNo = params.retrieveUserInfo?.idNo,
                phone = params.retrieveUserInfo?.firstName,
                email = params.businessVerifySessionId
            ) { result ->
                onRetrieveResult(callback, context, params, result)
            }
        }else {
            RetrieveController(context).retrieveUser(params.retrieveUserInfo) { result ->
                onRetrieveFlowResult(callback, context, params, result)
            }
        }
    }

    private fun onRetrieveResult(
        callback: ((MembershipResult) -> Unit)?,
        context: Context,
        params: MembershipParams,
        result: MembershipResult
    ) {
        callback?.invoke(result)
        LoginTracker.onAccountRecoveryPullResult(if (result.result == true) "success" else "fail")
        if (result.result == true) {
            signOut(context,true,params.bizLine,params.source,null)
            p_2.a().f(context, "")
        }
    }

    private fun onRetrieveFlowResult(
        callback: ((MembershipResult) -> Unit)?,
        context: Context,
        params: MembershipParams,
        result: MembershipResult
    ) {
        callback?.invoke(result)
        LoginTracker.onAccountRecoveryPullResult(if (result.result == true) "success" else "fail")
        if (result.result == true) {
            signOut(context,true,params.bizLine,params.source,null)
            p_2.a().f(context, "")
        }
    }

    /**
     * Runs the presenter directly, so a 10060 answer is passed on without relogin.
     */
    fun startResetPassword(
        context: Context,
        bizLine: String,
        source: String,
        callback: ((MembershipResult) -> Unit)?
    ) {
        prepareLogin(source, bizLine, LoginScene.RESET_PASSWORD.value)
        PasswordLoginPresenter(context).resetPassword {
            relayResult(callback, it)
        }
    }

    /**
     * A non-empty stored fintech token picks startSignInForget; otherwise startForgetFlow runs.
     * Each target calls prepareLogin again, so loginScene ends as SIGN_IN_FORGET_PASSWORD or
     * FORGET_PASSWORD respectively, and the first path passes empty bizLine and source.
     */
    fun startForgetPassword(
        context: Context,
        code: String? = "",
        token: String? = "",
        bizLine: String = "",
        source: String = "",
        callback: ((MembershipResult) -> Unit)?
    ) {
        // 已登录
        if (this.lastTokenValue.isNotEmpty()) {
            prepareLogin(source, bizLine, LoginScene.RESET_PASSWORD.value)
            startSignInForget(
                context,
                callback = { result -> relayResult(callback, result) }
            )
            return
        }

        // 未登录
        prepareLogin(source, bizLine, LoginScene.SIGN_IN_FORGET_PASSWORD.value)
        startForgetFlow(context, code, token, bizLine, source) { result ->
            relayResult(callback, result)
        }
    }

    fun startFirstSetPassword(
        context: Context,
        bizLine: String,
        source: String,
        callback: ((MembershipResult) -> Unit)?
    ) {
        prepareLogin(source, bizLine, LoginScene.FIRST_SET_PASSWORD.value)
        PasswordLoginPresenter(context).firstSetPassword {
            relayResult(callback, it)
        }
    }

    /**
     * code and token go onto shared MembershipState2 fields before the controller starts; they
     * stay there afterwards.
     */
    fun startForgetFlow(
        context: Context,
        code: String?,
        token: String?,
        bizLine: String,
        source: String,
        callback: ((MembershipResult) -> Unit)?
    ) {
        prepareLogin(source, bizLine, LoginScene.FORGET_PASSWORD.value)
        MembershipState2.tempCode = code
        MembershipState2.tempToken = token
        PasswordForgetController(context).forgetPasswordLoggedIn(callback = { result -> relayResult(callback, result) })
    }

    /**
     * Wrapped in runAuthFlow, so a 10060 answer triggers relogin and a retry of the same
     * controller call.
     */
    fun startSignInForget
                (
        context: Context,
        bizLine: String = "",
        source: String = "",
        callback: ((MembershipResult) -> Unit)?
    ) {
        prepareLogin(source, bizLine, LoginScene.SIGN_IN_FORGET_PASSWORD.value)
        runAuthFlow(context, { context, callback ->
            signInForgetAuth(context, callback)
        }, callback)
    }

    private fun signInForgetAuth(
        context: Context,
        callback: (MembershipResult) -> Unit
    ) {
        PasswordForgetController(context).forgetPasswordLoggedOut { result -> relayResult(callback, result) }
    }


    /**
     * After this call the stack holds exactly one entry, so currentSource is null only before the
     * first push.
     */
    fun pushSource(source: String) {
        // 清空旧栈，只保留新来源
        sourceStack.clear()
        sourceStack.push(source)
    }

    //获取当前(最新)来源
    val currentSource: String?
        get() = selectLazy(!sourceStack.empty(), { sourceStack.peek() }, { null })



}
