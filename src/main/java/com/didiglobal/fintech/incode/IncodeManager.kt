/*
 * Runs an ID document capture through the Incode Welcome SDK. It initializes once, opens an
 * onboarding session, then runs three chained onboarding sections: front scan, back scan and ID
 * processing. Each stage is started only from the completion callback of the stage before it. All
 * stages share one IncodeIdScanData.Builder and the caller's success, failure and cancel
 * callbacks. The start time taken in scanIdFrontAndBack is carried through every stage, so each
 * end event reports time since the whole scan began, and failures or cancels inside a section call
 * clearSdkSafely.
 */
package com.didiglobal.fintech.incode

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import com.telrofen.welcome_sdk.CommonConfig
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.SdkMode
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.b_2
import function.ThreeArgFunction
import java.security.KeyStore
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import timber.log.Timber

/**
 * Singleton holding process-wide init state; the nested listener classes call its private start
 * and tracking helpers directly.
 */
object IncodeManager {
    /**
     * Set to true by the first call that gets past the application check, before init is
     * attempted, so the init block runs at most once per process whatever its outcome.
     */
    private val initStarted = AtomicBoolean(false)
    /**
     * True only after every init step has finished without throwing; scanIdFrontAndBack reads it
     * to decide whether to go on.
     */
    private var initialized = false

    /**
     * Synchronized, so a concurrent second caller waits for the first to finish before it reaches
     * the else branch and reads initialized.
     */
    @JvmStatic
    @SuppressLint("RestrictedApi")
    @Synchronized
    fun initSdk(context: Context, debug: Boolean = false) {
        // If applicationContext is not an Application the call returns before touching
        // initStarted, so a later call with a proper context can still initialize.
        val app = when (context.applicationContext) {
            is Application -> context.applicationContext as Application
            else -> {
                Timber.tag("App-Incode").w("application is null")
                return
            }
        }
        // compareAndSet lets only the first caller into the try block; every later call takes the
        // else branch.
        if (initStarted.compareAndSet(false, true)) {
            try {
                val start = System.currentTimeMillis()
                // 使用系统默认的证书校验
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // With a null KeyStore, TrustManagerFactory falls back to the platform's default
                // trust anchors.
                trustManagerFactory.init(null as KeyStore?)
                // first() throws if the factory yields no X509TrustManager; the Throwable catch
                // below turns that into a failed init.
                val trustManager: X509TrustManager =
                    trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()

                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                // The context gets this one trust manager and no key managers, so no client
                // certificate is presented.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                // The socket factory and trust manager built above are passed to k0_2 with the modern
                // TLS and cleartext connection specs, and the result goes into the builder's h call below.
                val config = IncodeWelcome.k0_2(sslSocketFactory, trustManager, listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                // 初始化sdk
                IncodeWelcome.e0_2(app, "https://saas-api.incodesmile.com/0/")
                    .i(SdkMode.STANDARD)
                    .h(config)
                    .g(debug)
                    .d(true)
                    .e(true)
                    .c(true)
                    .b()

                //配置UI
                val commonConfig = CommonConfig.Builder()
                    .setShowCloseButton(true)
                    .setShowExitConfirmation(true)
                    .build()
                // Applied only after b() has run in the chain above; a throw here still leaves
                // initialized false.
                IncodeWelcome.t4().setCommonConfig(commonConfig)

                // Set last, so any exception earlier in the try leaves it false while initStarted
                // stays true.
                initialized = true

                // Measures only the init work. For example, a start of 1000 ms and a current time
                // of 1180 ms give 180 ms for the success event.
                val realCostTime = System.currentTimeMillis() - start
                trackInitSuccess(realCostTime)
                Timber.tag("App-Incode").d("Incode init success! elapsedTime=$realCostTime")
            } catch (e: Throwable) {
                Timber.tag("App-Incode").e(e, "Incode init failed!")
                // The failure goes out twice: as an analytics event with the message (empty if
                // null), and to MASSDK as an ERROR custom exception carrying the throwable.
                trackInitFailed(e.message)
                MASSDK.reportCustomException(
                    e.message ?: "Incode init failed!",
                    "Incode init failed!",
                    CustomExceptionLevel.ERROR,
                    e
                )
            }
        } else {
            // Reached on every call after the first; it does not retry init and only reports the
            // current initialized value.
            Timber.tag("App-Incode").d("Incode has be inited:$initialized")
        }
    }

    /**
     * Public entry point that starts the chain. Results arrive through onSuccess, onFailed or
     * onCanceled, which are invoked from the listener classes below.
     */
    @JvmStatic
    fun scanIdFrontAndBack(
        context: Context,
        token: String?,
        flowId: String?,
        interviewId: String?,
        showIdTutorials: Boolean,
        productLine: Int,
        onSuccess: (IncodeIdScanData) -> Unit,
        onFailed: (Throwable) -> Unit,
        onCanceled: () -> Unit
    ) {
        Timber.tag("App-Incode").i("scanFrontAndBackV2 called:" +
                "token = $token, flowId = $flowId, interviewId = $interviewId, showIdTutorials = $showIdTutorials, productLine = $productLine")
        // On a device with a 16 KB page size this only records a not-supported event with code -1;
        // the scan is still attempted.
        if (AndroidHelper.is16kPageSize()) {
            trackNotSupported(-1, "The page size is 16kb and does not support incode sdk")
        }
        // After the first call initSdk only takes its else branch, so calling it on each scan does
        // not initialize twice.
        initSdk(context, false)

        // Covers both a failed init and an early return for a non-Application context. It is
        // reported as code 2 with time 0 because no timing has started.
        if (!initialized) {
            onFailed(IllegalStateException("incode init failed!"))
            trackEndEvent(2, "incode init failed!", 0, productLine)
            return
        }
        // This one builder collects the result for all three stages. It is built only in
        // ProcessIdStep, on success.
        val builder = IncodeIdScanData.Builder().setVer2("5.15.4").setToken(token).setInterviewId(interviewId)
        // Every later end event measures from here. For example, a scan started at 5000 ms and
        // cancelled at 65000 ms reports 60000.
        val startTime = System.currentTimeMillis()
        // Invoked by OnboardingSessionCallback once the session exists; it forwards the session
        // values and the captured arguments to onSessionCreated, which starts the front scan.
        val callback = ThreeArgFunction { sessionToken: String?, sessionInterviewId: String?, sessionRegion: String? ->
            onSessionCreated(
                startTime,
                productLine,
                context,
                showIdTutorials,
                builder,
                onSuccess,
                onFailed,
                onCanceled,
                sessionToken, sessionInterviewId, sessionRegion
            )
        }
        setupSession(
            token,
            flowId,
            interviewId,
            startTime,
            productLine,
            callback,
            onCanceled,
            onFailed
        )

        // Sent after setupSession returns, not before it.
        trackStart(productLine)
    }

    /**
     * Records how long session creation took, measured from the scan's start time, then hands off
     * to the front scan section.
     */
    private fun onSessionCreated(
        startTime: Long,
        productLine: Int,
        context: Context,
        showIdTutorials: Boolean,
        builder: IncodeIdScanData.Builder,
        onSuccess: (IncodeIdScanData) -> Unit,
        onFailed: (Throwable) -> Unit,
        onCanceled: () -> Unit,
        sessionToken: String?,
        sessionInterviewId: String?,
        sessionRegion: String?
    ) {
        val realCostTime = System.currentTimeMillis() - startTime
        trackSessionCreated(realCostTime,productLine)
        startFrontScanStep(context, showIdTutorials, builder, startTime, productLine, onSuccess, onFailed, onCanceled)
    }

    /**
     * Builds the SessionConfig from whichever of token, interviewId and flowId are non-null and
     * non-blank, so a token of "  " is left unset. flowId becomes the configuration id.
     */
    private fun setupSession(
        token: String?,
        flowId: String?,
        interviewId: String?,
        startTime: Long,
        productLine: Int,
        callback: ThreeArgFunction<in String?, in String?, in String?, Unit>,
        onCanceled: () -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        Timber.tag("App-Incode").i("setupIncodeSession called: token = $token, flowId = $flowId, interviewId = $interviewId, startTime = $startTime, productLine = $productLine")
        val builder = SessionConfig.Builder()
        if (null != token && token.isNotBlank()) {
            builder.setExternalToken(token)
        }
        if (null != interviewId && interviewId.isNotBlank()) {
            builder.setInterviewId(interviewId)
        }
        if (null != flowId && flowId.isNotBlank()) {
            builder.setConfigurationId(flowId)
        }
        val config = builder.build()
        // The outcome comes back through OnboardingSessionCallback: creation runs callback, while
        // error and cancel go to onFailed and onCanceled with end codes 2 and 1.
        IncodeWelcome.t4().setupOnboardingSession(
            config,
            OnboardingSessionCallback(
                onFailed, startTime, productLine,
                onCanceled, callback
            )
        )
    }

    /**
     * Starts the first onboarding section; FrontIdScanStep starts the back scan from its
     * completion callback.
     */
    private fun startFrontScanStep(
        context: Context, showIdTutorials: Boolean,
        builder: IncodeIdScanData.Builder, startTime: Long, productLine: Int,
        onSuccess: (IncodeIdScanData) -> Unit, onFailed: (Throwable) -> Unit, onCanceled: () -> Unit
    ) {
        Timber.tag("App-Incode").i("start Incode Front Scan Step")
        val step = IdScan.ScanStep.FRONT
        // The flow tag set here must pass the tag check in
        // FrontIdScanStep.onOnboardingSectionCompleted, or the chain stops there.
        val flowConfig = FlowConfig.Builder()
            .setFlowTag("section_scan_front_id")
            .addID(IdScan.Builder()
                .setIdType(IdScan.IdType.ID)
                .setShowIdTutorials(showIdTutorials)
                .setWaitForTutorials(true)
                .setScanStep(step)
                .build())
            .build()
        val frontIdScanStep = FrontIdScanStep(
            context, builder, startTime, productLine,
            onSuccess, onFailed, onCanceled
        )
        IncodeWelcome.t4().startOnboardingSection(context, flowConfig, frontIdScanStep)
    }

    /**
     * Second section. Unlike the front scan it always hides tutorials, so the caller's
     * showIdTutorials only affects the front side.
     */
    private fun startBackScanStep(
        context: Context,
        builder: IncodeIdScanData.Builder,
        startTime: Long, productLine: Int,
        onSuccess: (IncodeIdScanData) -> Unit,
        onFailed: (Throwable) -> Unit,
        onCanceled: () -> Unit

    ) {
        Timber.tag("App-Incode").i("start Incode Back Scan Step")
        val step = IdScan.ScanStep.BACK
        val flowConfig = FlowConfig.Builder()
            .setFlowTag("section_scan_back_id")
            .addID(IdScan.Builder()
                .setIdType(IdScan.IdType.ID)
                .setShowIdTutorials(false)
                .setWaitForTutorials(true)
                .setScanStep(step)
                .build()
            ).build()
        // BackIdScanStep starts ID processing when this section completes with a successful back
        // result.
        val backIdScanStep = BackIdScanStep(
            context,
            builder, startTime, productLine,
            onSuccess, onFailed, onCanceled
        )
        IncodeWelcome.t4().startOnboardingSection(context, flowConfig, backIdScanStep)
    }

    /**
     * Final section; its listener, ProcessIdStep, is the only place that calls onSuccess.
     */
    private fun startProcessIdStep(
        context: Context, builder: IncodeIdScanData.Builder, startTime: Long,
        productLine: Int, onSuccess: (IncodeIdScanData) -> Unit,
        onFailed: (Throwable) -> Unit, onCanceled: () -> Unit
    ) {
        Timber.tag("App-Incode").i("start Process Id Step")
        // Requests processing for IdCategory.FIRST; the tag must pass the check in ProcessIdStep.
        val flowConfig = FlowConfig.Builder()
            .setFlowTag("section_process_id")
            .addProcessId(ProcessId.Builder().setIdCategory(IdCategory.FIRST).build())
            .build()
        // Argument order differs from the scan steps: onSuccess comes before startTime here.
        val processIdStep = ProcessIdStep(
            context, builder,
            onSuccess, startTime, productLine, onFailed, onCanceled
        )
        IncodeWelcome.t4().startOnboardingSection(context, flowConfig, processIdStep)
    }

    /**
     * Listener for the back scan section; it records the back result and, when the section
     * completes, either starts ID processing or fails the flow.
     */
    class BackIdScanStep(
        private val context: Context,
        private val builder: IncodeIdScanData.Builder,
        private val startTime: Long,
        private val productLine: Int,
        private val onSuccess: (IncodeIdScanData) -> Unit,
        private val onFailed: (Throwable) -> Unit,
        private val onCanceled: () -> Unit
    ) :
        IncodeWelcome.i0_2() {
        /**
         * Defaults to false, so a section completion without a prior onIdBackCompleted counts as a
         * failure.
         */
        private var backSuccess = false

        /**
         * An error in this section is passed to the caller, then end code 2 is sent with the total
         * elapsed time, and then clearSdkSafely runs.
         */
        override fun onError(error: Throwable) {
            super.onError(error)
            Timber.tag("App-Incode").e(error, "startOnboardingSection for section_scan_back_id onError")
            onFailed(error)
            trackEndEvent(2, "startOnboardingSection for SECTION_BACK_ID Error", System.currentTimeMillis() - startTime, productLine)
            clearSdkSafely(context)
        }

        /**
         * Only stores the verdict b_2.a gives for the result; acting on it waits for
         * onOnboardingSectionCompleted.
         */
        override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
            super.onIdBackCompleted(backIdScanResult)
            backSuccess = b_2.a(backIdScanResult)
            Timber.tag("App-Incode").d("onIdBackCompleted:isBackSuccess=$backSuccess")
        }

        override fun onOnboardingSectionCompleted(flowTag: String) {
            super.onOnboardingSectionCompleted(flowTag)
            // Passes when flowTag is a substring of the literal, such as the full tag or a part
            // like "scan_back"; any other tag leaves this callback doing nothing.
            if ("section_scan_back_id".contains(flowTag)) {
                Timber.tag("App-Incode").i("证件照反面拍摄完成")
                if (backSuccess) {
                    startProcessIdStep(
                        context,
                        builder,
                        startTime,
                        productLine,
                        onSuccess,
                        onFailed,
                        onCanceled
                    )
                } else {
                    // When the back result is not successful, the flow fails with end code 2 and
                    // ID processing is never started.
                    onFailed(IllegalStateException("onIdBackCompleted status is not OK"))
                    trackEndEvent(
                        2,
                        "onIdBackCompleted status is not OK",
                        System.currentTimeMillis() - startTime,
                        productLine
                    )
                    clearSdkSafely(context)
                }
            }
        }

        /**
         * On cancel, the caller's onCanceled runs first, then end code 1 is sent and
         * clearSdkSafely runs.
         */
        override fun onUserCancelled() {
            super.onUserCancelled()
            onCanceled()
            trackEndEvent(1, "startOnboardingSection for SECTION_BACK_ID Cancelled", System.currentTimeMillis() - startTime, productLine)
            clearSdkSafely(context)
        }
    }

    /**
     * Listener for the front scan section; it follows the same pattern as BackIdScanStep but moves
     * on to the back scan.
     */
    class FrontIdScanStep(
        private val context: Context, private val builder: IncodeIdScanData.Builder,
        private val startTime: Long, private val productLine: Int,
        private val onSuccess: (IncodeIdScanData) -> Unit, private val onFailed: (Throwable) -> Unit,
        private val onCanceled: () -> Unit
    ) : IncodeWelcome.i0_2() {
        /**
         * Stays false until onIdFrontCompleted stores a positive verdict.
         */
        private var frontSuccess = false

        override fun onError(error: Throwable) {
            super.onError(error)
            Timber.tag("App-Incode").e(error, "startOnboardingSection for section_scan_front_id onError")
            onFailed(error)
            trackEndEvent(2, "startOnboardingSection for SECTION_FRONT_ID Error", System.currentTimeMillis() - startTime, productLine)
            clearSdkSafely(context)
        }

        /**
         * Stores whatever b_2.a returns for the front result; no next step starts here.
         */
        override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
            super.onIdFrontCompleted(frontIdScanResult)
            frontSuccess = b_2.a(frontIdScanResult)
            Timber.tag("App-Incode").i("onIdFrontCompleted:isFrontSuccess=$frontSuccess")
        }

        override fun onOnboardingSectionCompleted(flowTag: String) {
            super.onOnboardingSectionCompleted(flowTag)
            // Same substring match as the back step: the full tag passes, as would a part such as
            // "front".
            if ("section_scan_front_id".contains(flowTag)) {
                Timber.tag("App-Incode").i("证件照正面拍摄完成")
                if (frontSuccess) {
                    startBackScanStep(
                        context, builder, startTime, productLine,
                        onSuccess, onFailed, onCanceled
                    )
                } else {
                    // When the front result is not successful, end code 2 is sent with the time
                    // since scan start, and the back scan is never started.
                    onFailed(IllegalStateException("onIdFrontCompleted status is not OK"))
                    trackEndEvent(2, "onIdFrontCompleted status is not OK", System.currentTimeMillis() - startTime, productLine)
                    clearSdkSafely(context)
                }
            }
        }

        /**
         * On cancel during the front scan, onCanceled runs, then end code 1 is sent and
         * clearSdkSafely runs.
         */
        override fun onUserCancelled() {
            super.onUserCancelled()
            onCanceled()
            trackEndEvent(1, "startOnboardingSection for SECTION_FRONT_ID Cancelled", System.currentTimeMillis() - startTime, productLine)
            clearSdkSafely(context)
        }
    }

    /**
     * Listener for the processing section, the last one; it decides between onSuccess and
     * onFailed.
     */
    class ProcessIdStep(
        private val context: Context, private val builder: IncodeIdScanData.Builder,
        private val onSuccess: (IncodeIdScanData) -> Unit, private val startTime: Long,
        private val productLine: Int, private val onFailed: (Throwable) -> Unit,
        private val onCanceled: () -> Unit
    ) : IncodeWelcome.i0_2() {
        /**
         * Stays false unless onIdProcessed reports ResultCode.SUCCESS.
         */
        private var processIdSuccess = false

        override fun onError(error: Throwable) {
            super.onError(error)
            Timber.tag("App-Incode").e(error, "startOnboardingSection for section_process_id onError")
            onFailed(error)
            trackEndEvent(2, "startOnboardingSection for SECTION_PROCESS_ID Error", System.currentTimeMillis() - startTime, productLine)
            clearSdkSafely(context)
        }

        override fun onIdProcessed(idProcessResult: IdProcessResult) {
            super.onIdProcessed(idProcessResult)
            // Enum constants are singletons, so the identity check === gives the same answer as
            // ==.
            processIdSuccess = idProcessResult.resultCode === ResultCode.SUCCESS
            Timber.tag("App-Incode").i("onIdProcessed:isProcessIdSuccess=$processIdSuccess")
        }

        override fun onOnboardingSectionCompleted(flowTag: String) {
            super.onOnboardingSectionCompleted(flowTag)
            if ("section_process_id".contains(flowTag)) {
                Timber.tag("App-Incode").i("ProcessId完成")
                // Unlike the scan steps, this section calls clearSdkSafely before notifying the
                // caller, on both the success and failure paths.
                clearSdkSafely(context)
                if (processIdSuccess) {
                    // Code2 0 and message "Success" are set only here, right before the shared
                    // builder is built for onSuccess.
                    builder.setCode2(0)
                        .setMessage2("Success")
                    onSuccess(builder.build())
                    trackEndEvent(0, "Success", System.currentTimeMillis() - startTime, productLine)
                } else {
                    // When processing did not succeed, the flow fails with end code 2.
                    onFailed(IllegalStateException("ProcessId Failed"))
                    trackEndEvent(2, "ProcessId Failed", System.currentTimeMillis() - startTime, productLine)
                }
            }
        }

        /**
         * On cancel during processing, onCanceled runs, then end code 1 is sent and clearSdkSafely
         * runs.
         */
        override fun onUserCancelled() {
            super.onUserCancelled()
            onCanceled()
            trackEndEvent(1, "startOnboardingSection for SECTION_PROCESS_ID Cancelled", System.currentTimeMillis() - startTime, productLine)
            clearSdkSafely(context)
        }
    }

    /**
     * Calls e3 on what t4 returns and catches any Throwable, reporting it to MASSDK at ERROR level
     * so the exception never reaches the listener that called it.
     */
    @JvmStatic
    private fun clearSdkSafely(context: Context) {
        try {
            IncodeWelcome.t4().e3()
        } catch (e: Throwable) {
            // Uses the "Incode init failed!" text as the message when the throwable has none, with
            // "Incode clear error" as the second argument.
            MASSDK.reportCustomException(
                if (e.message == null) "Incode init failed!" else e.message!!,
                "Incode clear error",
                CustomExceptionLevel.ERROR,
                e
            )
        }
    }

    /**
     * Every tracking helper sets the same pub_biz_line and pub_subbiz values before its own
     * fields.
     */
    private fun trackStart(productLine: Int) {
        val params = HashMap<String, Any>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["product_line"] = productLine
        OmegaSDKAdapter.trackEvent("fin_loan_abroad_incode_sdk_start_bt", params)
    }

    /**
     * The code follows the call sites: 0 for success, 1 for user cancel and 2 for any failure.
     * time is milliseconds since the scan started, or 0 when init failed.
     */
    private fun trackEndEvent(code: Int, message: String?, time: Long, productLine: Int) {
        val params = HashMap<String, Any>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["code"] = code
        // A null message becomes an empty string because the map is typed HashMap<String, Any>,
        // which does not accept null values.
        params["message"] = message ?: ""
        params["time"] = time
        params["product_line"] = productLine
        OmegaSDKAdapter.trackEvent("fin_loan_abroad_incode_sdk_end_bt", params)
    }

    /**
     * Only code -1 is sent, from the 16 KB page size check.
     */
    private fun trackNotSupported(code: Int, message: String?) {
        val params = HashMap<String, Any>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["code"] = code
        params["message"] = message ?: ""
        OmegaSDKAdapter.trackEvent("tech_incode_sdk_not_support", params)
    }

    /**
     * cost_time covers init duration only, not scan time.
     */
    private fun trackInitSuccess(costTime: Long) {
        val params = HashMap<String, Any>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["cost_time"] = costTime
        OmegaSDKAdapter.trackEvent("tech_incode_sdk_init_success", params)
    }

    private fun trackInitFailed(message: String?) {
        val params = HashMap<String, Any>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["message"] = message ?: ""
        OmegaSDKAdapter.trackEvent("tech_incode_sdk_init_failed", params)
    }

    /**
     * time is milliseconds from the scan's start to session creation; for example, it is 4200 when
     * the session arrives 4.2 s after the call.
     */
    private fun trackSessionCreated(costTime: Long, productLine: Int) {
        val params = HashMap<String, Any>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["time"] = costTime
        params["product_line"] = productLine
        OmegaSDKAdapter.trackEvent("fin_loan_abroad_incode_sdk_session_created_bt", params)
    }

    /**
     * Listener for setupOnboardingSession. Creation continues the chain through callback, while
     * error and cancel end it without calling clearSdkSafely.
     */
    class OnboardingSessionCallback internal constructor(
        private val onFailed: (Throwable) -> Unit, private val startTime: Long,
        private val productLine: Int,
        private val onCanceled: () -> Unit,
        private val callback: ThreeArgFunction<in String?, in String?, in String?, Unit>
    ) :
        OnboardingSessionListener {
        override fun onError(e: Throwable) {
            Timber.tag("App-Incode").e(e, "setupOnboardingSession onError")
            onFailed(e)
            trackEndEvent(
                2,
                "setupOnboardingSession Error",
                System.currentTimeMillis() - startTime,
                productLine
            )
        }

        /**
         * Passes the three session values unchanged to the ThreeArgFunction built in
         * scanIdFrontAndBack.
         */
        override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
            Timber.tag("App-Incode").d("token=$token,interviewId=$interviewId,region=$region")
            callback.invoke(token, interviewId, region)
        }

        /**
         * A cancel before any section starts runs onCanceled, then sends end code 1.
         */
        override fun onUserCancelled() {
            onCanceled()
            trackEndEvent(
                1,
                "setupOnboardingSession Cancelled",
                System.currentTimeMillis() - startTime,
                productLine
            )
        }
    }
}
