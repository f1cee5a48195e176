/*
 * Runs one 3-D Secure 2 card authentication through an EMV 3DS SDK and three server calls,
 * reporting the outcome to the caller's callback. startup initializes the SDK once per process,
 * with the result arriving as a local broadcast, and rejects high or medium init warnings. It then
 * calls the server init endpoint, creates a Transaction from the answer and sends that
 * transaction's authentication parameters to auth. An auth status of "pending" opens the SDK
 * challenge, whose completion triggers verify. Every outcome goes through Common3DsBiz, whose
 * wrapped callback closes the transaction before forwarding the result.
 */
package global.didi.pay.threeds.method.mastercard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.collection.ArrayMap
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import com.brirara.threeds.android.UsdkThreeDS2ServiceImpl

import global.didi.pay.threeds.R
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.method.base.Base3DS
import global.didi.pay.threeds.method.common.CThreeDSResult
import global.didi.pay.threeds.method.common.Common3DsBiz
import global.didi.pay.threeds.method.common.ICommon3DS
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback
import global.didi.pay.threeds.model.Common3DSModel
import global.didi.pay.threeds.network.ThreeDSNetModel
import global.didi.pay.threeds.network.callback.ThreedsNetCallback
import global.didi.pay.threeds.network.model.ThreedsChannelInfo
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.network.req.ChannelInfo
import global.didi.pay.threeds.ut.ThreeDSUT
import global.didi.pay.threeds.utils.ThreeDSLog

import java.util.concurrent.Executors

import org.emvco.threeds.core.ChallengeParameters
import org.emvco.threeds.core.ChallengeStatusReceiver
import org.emvco.threeds.core.CompletionEvent
import org.emvco.threeds.core.ConfigParameters
import org.emvco.threeds.core.ProtocolErrorEvent
import org.emvco.threeds.core.RuntimeErrorEvent
import org.emvco.threeds.core.ThreeDS2Service
import org.emvco.threeds.core.Transaction
import org.emvco.threeds.core.Warning
import org.emvco.threeds.core.exceptions.InvalidInputException
import org.emvco.threeds.core.ui.ToolbarCustomization
import org.emvco.threeds.core.ui.UiCustomization

/**
 * MasterCard 3DS 接入SDK详细步骤
 *
 * 1. 调用三方 SDK 内的 ThreeDS2Service.initialize() 方法进行初始化。
 * 2. 使用接口返回的 ChannelInfo 调用 ThreeDS2Service.createTransaction() 方法创建交易。
 * 3. 从Transaction对象中获取 AuthenticationRequestParameters，转换成ChannelInfo请求auth结果。
 * 4. auth返回的信息包含status信息，根据status执行不同操作。
 * 5. status=success意味着流程结束；status=pending时需要打开challenge页面。
 * 6. 执行challenge使用auth返回的ChannelInfo，调用Transaction.doChallenge()方法执行challenge。
 * 7. 收到challengeStatusReceiver的完成回调后，内部发起一次verify请求，并最终拿到结果。
 *
 */
class MasterCard3DS(
        config: Common3DSConfig,
        val activity: FragmentActivity,
        val callback: ICommonThreeDSCallback) : Base3DS<Common3DSConfig>(config, activity), ICommon3DS {

    private val TAG = "MasterCard3DS"

    companion object {
        private const val CHALLENGE_TIME_OUT = 10
        /**
         * Held in the companion, so a service initialized by one instance is reused by later
         * instances. It is assigned only in init3MasterCardSDK.
         */
        private var threeDS2Service: ThreeDS2Service? = null
        /**
         * Set only after the init broadcast reports success. When true, startup skips
         * initialization and goes straight to onInitSuccess with the existing shared
         * threeDS2Service.
         */
        private var hasInitSuccess = false
    }

    /**
     * Issues the init, auth and verify requests. Each answer arrives through a ThreedsNetCallback
     * with onSuccess or onFailure.
     */
    private val netModel = ThreeDSNetModel(activity)

    /**
     * Created in reqInit from the server's directory server ID and message version. It supplies
     * the auth parameters and runs the challenge, and onDestroy closes it.
     */
    private var transaction: Transaction? = null
    /**
     * Server transaction ID from the init response. It is sent again in the auth and verify
     * requests and in the challenge parameters, tying all three to the same transaction.
     */
    private var threeDSServerTransID: String? = null
    /**
     * Set when the instance is created, not in startup, so every logged elapsed time counts from
     * construction. Values are whole seconds by integer division: 2500 ms logs 2.
     */
    private var startTime = System.currentTimeMillis() // 用于统计自己的耗时
    /**
     * Carries an initialize exception from the executor thread to the main thread. Only the
     * emission matters, not the Unit value.
     */
    private val exceptionLD = MutableLiveData<Unit>()

    // 业务逻辑controller
    private val common3DsBiz = Common3DsBiz(activity, config, object : ICommonThreeDSCallback {
        // Every outcome reported through common3DsBiz lands here, so the transaction is closed
        // before the caller sees the result.
        override fun onResult(result: CThreeDSResult) {
            ThreeDSLog.i("$TAG ret: $result")
            onDestroy()
            callback.onResult(result)
        }
    })

    init {
        // With the activity as lifecycle owner, the failure is handled on the main thread and only
        // while the activity is active. A value posted earlier is delivered once it becomes
        // active.
        exceptionLD.observe(activity) {
            common3DsBiz.handleFailure(ThreedsError.SDK_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
        }
    }

    /**
     * Receives the SDK's initialize result broadcast, which init3MasterCardSDK registers for. It
     * unregisters itself on the first delivery, so a later initialization registers it afresh.
     */
    private val initResultListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val timeNeed = (System.currentTimeMillis() - startTime) / 1000
            ThreeDSLog.i("$TAG init onReceive: need time = $timeNeed")
            ThreeDSUT.trackExceptionEvent("3ds_mastercard", "sdk init finish time = $timeNeed")
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            // A missing "success" extra counts as failure. The error code and type extras are only
            // tracked and logged, and the flow fails with INIT_ERROR.
            val success = intent.getBooleanExtra("success", false)
            if (!success) {
                val sdkErrCode = intent.getStringExtra("error_code")
                val sdkErrorType = intent.getStringExtra("error_type")
                ThreeDSUT.trackMasterCardInitSdkRet(config.sessionId, "fail", ThreedsError.INIT_ERROR.errCode, sdkErrCode, sdkErrorType)
                ThreeDSLog.e("$TAG init fail: sdkErrCode=$sdkErrCode sdkErrType=$sdkErrorType")
                common3DsBiz.handleFailure(ThreedsError.INIT_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
            } else {
                // The flag is set before onInitSuccess runs. Later instances therefore skip
                // initialize even if this run then fails on warnings or on the server calls.
                hasInitSuccess = true
                onInitSuccess()
            }
        }
    }

    /**
     * Receives the end of the challenge started in go2ChallengePage. Only completed continues, to
     * reqVerify. Cancel is reported as a user cancel, while protocol errors, runtime errors and
     * time-outs all fail with SDK_ERROR.
     */
    private val challengeStatusReceiver = object: ChallengeStatusReceiver {
        override fun cancelled() {
            ThreeDSLog.i("$TAG doChallenge cancelled")
            ThreeDSUT.trackMasterCardSdkChallengeRet(config.sessionId, "cancelled", ThreedsError.THREE_DS_USER_CANCEL.errCode)
            common3DsBiz.handleCancel(ThreedsError.THREE_DS_USER_CANCEL, ThreeDSFactory.ThreeDSModel.MASTERCARD)
        }

        override fun completed(completionEvent: CompletionEvent?) {
            ThreeDSLog.i("$TAG doChallenge completed")
            ThreeDSUT.trackMasterCardSdkChallengeRet(config.sessionId, "completed", "")
            // Completion of the challenge does not settle the result; the server verify call
            // decides success or failure.
            reqVerify()
        }

        override fun protocolError(protocolErrorEvent: ProtocolErrorEvent?) {
            ThreeDSLog.i("$TAG doChallenge protocolError")
            ThreeDSUT.trackMasterCardSdkChallengeRet(config.sessionId, "protocolError", ThreedsError.SDK_ERROR.errCode, protocolErrorEvent?.errorMessage?.errorCode, protocolErrorEvent?.errorMessage?.errorDetails)
            common3DsBiz.handleFailure(ThreedsError.SDK_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
        }

        override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent?) {
            ThreeDSLog.i("$TAG doChallenge runtimeError")
            ThreeDSUT.trackMasterCardSdkChallengeRet(config.sessionId, "runtimeError", ThreedsError.SDK_ERROR.errCode, runtimeErrorEvent?.errorCode, runtimeErrorEvent?.errorMessage)
            common3DsBiz.handleFailure(ThreedsError.SDK_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
        }

        override fun timedout() {
            ThreeDSLog.i("$TAG doChallenge timedout")
            ThreeDSUT.trackMasterCardSdkChallengeRet(config.sessionId, "timeout", ThreedsError.SDK_ERROR.errCode)
            common3DsBiz.handleFailure(ThreedsError.SDK_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
        }
    }

    /**
     * Builds the common body of the init, auth and verify requests, with each absent config value
     * becoming an empty string. Each call returns a fresh map, so callers can add their own
     * "channelInfo" entry.
     */
    private fun getReqParamData(): ArrayMap<String, Any> {
        val arrayMap = ArrayMap<String, Any>()
        arrayMap["sessionId"] = config?.sessionId ?: ""
        arrayMap["passportToken"] = config?.token ?: ""
        arrayMap["scene"] = config?.scene?.value ?: ""
        arrayMap["channelNameOf3ds"] = config?.channelNameOf3ds ?: ""
        return arrayMap
    }

    /**
     * Called with the channelInfo of a "pending" auth response, after the tip dialog when one is
     * shown.
     */
    private fun go2ChallengePage(channelInfo: ThreedsChannelInfo?) {
        val timeNeed = (System.currentTimeMillis() - startTime) / 1000
        ThreeDSLog.i("$TAG start go2ChallengePage: need time = $timeNeed")
        ThreeDSUT.trackExceptionEvent("3ds_mastercard", "sdk open challenge")
        try {
            val challengeParameters = ChallengeParameters()
            // The ACS fields come from the auth response, while the server transaction ID is the
            // one stored from the init response.
            challengeParameters.acsTransactionID = channelInfo?.acsTransID
            challengeParameters.acsRefNumber = channelInfo?.acsRefNumber
            challengeParameters.acsSignedContent = channelInfo?.acsSignedContent
            challengeParameters.set3DSServerTransactionID(threeDSServerTransID)
            transaction?.doChallenge(activity, challengeParameters, challengeStatusReceiver, CHALLENGE_TIME_OUT)
        } catch (e: InvalidInputException) {
            ThreeDSLog.e("$TAG doChallenge fail: status = $e")
            ThreeDSUT.trackMasterCardSdkChallengeRet(config.sessionId, "fail", ThreedsError.SDK_ERROR.errCode)
            common3DsBiz.handleFailure(ThreedsError.SDK_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
        }
    }

    /**
     * Registers the result receiver before starting initialize, so the completion broadcast is not
     * missed. It then builds the config, locale and UI customization and runs initialize on a new
     * single-thread executor, off the main thread.
     */
    private fun init3MasterCardSDK() {
        ThreeDSUT.trackExceptionEvent("3ds_mastercard", "sdk init start")
        val lbm = LocalBroadcastManager.getInstance(activity)
        lbm.registerReceiver(initResultListener, IntentFilter("com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED"))
        // Uses the first of the configuration's locales, whose toString gives a form such as
        // "en_US". Any exception leaves it null, and initialize is still called.
        val deviceLocale: String? = try {
            ConfigurationCompat.getLocales(activity.resources.configuration)[0].toString()
        } catch (e: Exception) {
            null
        }
        // Each initialization attempt stores a new service object in the shared companion field.
        threeDS2Service = UsdkThreeDS2ServiceImpl()
        val configParameters = ConfigParameters().apply {
            addParam("usdk.config", "device-info-exclude-list", "A001, A017, A028, A029, A030, A039, A041, A053, A069, A076, A124, A125, A126, A127, A128, C009")
        }
        val uiCustomization = UiCustomization()
        val toolbarCustomization = ToolbarCustomization()
        toolbarCustomization.setTextColor("#FF000000")
        toolbarCustomization.setHeaderText("DiDi")
        uiCustomization.setToolbarCustomization(toolbarCustomization)
        // The toolbar gets black text and fixed header text, and the SDK screens use the
        // transparent theme from this module's resources.
        uiCustomization.setTheme(R.style.GlobalCashierActivityTheme_3ds_transparent)

        ThreadHookUtils.execute("global.didi.pay.threeds.method.mastercard.MasterCard3DS:218", "ThreadPool", Executors.newSingleThreadExecutor()) {
            try {
                val timeNeed = (System.currentTimeMillis() - startTime) / 1000
                ThreeDSLog.i("$TAG before call initialize: need time = $timeNeed")
                // Success is not taken from this call returning; the outcome arrives through the
                // broadcast handled by initResultListener. Because this runs on the executor
                // thread, an exception here is routed through exceptionLD.
                threeDS2Service?.initialize(activity, configParameters, deviceLocale, uiCustomization)
                val beforeCallInit = (System.currentTimeMillis() - startTime) / 1000
                ThreeDSLog.i("$TAG after call initialize: need time = $beforeCallInit")
            } catch (e: Exception) {
                ThreeDSLog.e("$TAG initialize err")
                ThreeDSUT.trackExceptionEvent("3ds_mastercard", "sdk initialize err: ${e.message}")
                // 因为 ui 线程里会跑业务逻辑，抛异常也返回到主线程
                exceptionLD.postValue(Unit)
            }
        }
    }

    /**
     * Falls back to UNKNOWN_ERROR when the response carries no threedsError.
     */
    private fun onApiBizError(responseDTO: ThreedsCybsDataResponse) {
        val error = responseDTO.threedsError ?: ThreedsError.UNKNOWN_ERROR
        common3DsBiz.handleFailure(error, ThreeDSFactory.ThreeDSModel.MASTERCARD)
    }

    /**
     * Reached after a successful init broadcast, or directly from startup when the SDK was already
     * initialized. Any HIGH or MEDIUM warning ends the flow with UNKNOWN_ERROR, while LOW warnings
     * are only logged. For example, warnings "a" (HIGH) and "b" (MEDIUM) log "a|b|" and track
     * "a|b".
     */
    private fun onInitSuccess() {
        ThreeDSUT.trackMasterCardInitSdkRet(config.sessionId, "success", "", "", "")
        val warnings = threeDS2Service?.warnings

        val highAndMediumWarnings = warnings?.filter { warn ->
            return@filter warn.severity == Warning.Severity.HIGH || warn.severity == Warning.Severity.MEDIUM
        }

        // Only the first warning, of any severity, is logged here.
        if (warnings?.isNotEmpty() == true) {
            ThreeDSLog.i("$TAG init warnings = ${warnings.getOrNull(0) ?: ""}")
        }

        if (highAndMediumWarnings?.isNotEmpty() == true) {
            var desc = ""
            highAndMediumWarnings.forEach { warn ->
                desc += warn.message + "|"
            }
            ThreeDSLog.e("$TAG init warnings = $desc")
            ThreeDSUT.trackMasterCardWarningRet(config.sessionId, "fail", ThreedsError.UNKNOWN_ERROR.errCode, desc.removeSuffix("|"))
            common3DsBiz.handleFailure(ThreedsError.UNKNOWN_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
            return
        }

        ThreeDSUT.trackMasterCardWarningRet(config.sessionId, "success", "", "")
        val timeNeed = (System.currentTimeMillis() - startTime) / 1000
        ThreeDSLog.i("$TAG init success: need time = $timeNeed")
        // Proceeds to the server init call only when the shared service is set.
        threeDS2Service?.let {
            reqInit(it)
        }
    }

    /**
     * Copies the SDK's authentication request parameters and the stored server transaction ID into
     * a ChannelInfo and sends it in the auth request. The response status picks the next step.
     */
    private fun reqAuth(transaction: Transaction, threeDSServerTransID: String?) {
        val params = transaction.authenticationRequestParameters
        val channelInfo3DSParas = ChannelInfo()
        channelInfo3DSParas.threeDSServerTransID = threeDSServerTransID
        channelInfo3DSParas.sdkTransactionID = params.sdkTransactionID
        channelInfo3DSParas.deviceData = params.deviceData
        channelInfo3DSParas.sdkEphemeralPublicKey = params.sdkEphemeralPublicKey
        channelInfo3DSParas.sdkAppID = params.sdkAppID
        channelInfo3DSParas.sdkReferenceNumber = params.sdkReferenceNumber

        val reqParams = getReqParamData()
        reqParams["channelInfo"] = channelInfo3DSParas

        netModel.channelInfo3DSAuthCode(reqParams, object : ThreedsNetCallback<ThreedsCybsDataResponse> {
            override fun onFailure(error: ThreedsError) {
                ThreeDSLog.e("$TAG reqAuth onFailure")
                ThreeDSUT.trackMasterCardAuthCodeApiRet(config.sessionId, "fail", error.errCode, "")
                common3DsBiz.handleFailure(error, ThreeDSFactory.ThreeDSModel.MASTERCARD)
            }

            override fun onSuccess(response: ThreedsCybsDataResponse) {
                val timeNeed = (System.currentTimeMillis() - startTime) / 1000
                ThreeDSLog.i("$TAG reqAuth success: status = ${response.status} , need time = $timeNeed")
                // Both "pending" and "success" count as a successful API call for tracking. Any
                // other status, such as "failed", tracks "fail" along with the response's error
                // code.
                val apiResult = if (response.status == "success" || response.status == "pending") "success" else "fail"
                ThreeDSUT.trackMasterCardAuthCodeApiRet(config.sessionId, apiResult, response.threedsError?.errCode ?: "", response.status)
                // Tip data is stored before branching, so showTipDlgIfNeed in the pending branch
                // can use it.
                common3DsBiz.tipData = response.tipData
                when (response.status) {
                    "pending" -> {
                        // 如果 tip 页不显示，则直接打开 challenge 页，显示则点击继续才会打开
                        common3DsBiz.showTipDlgIfNeed{
                            go2ChallengePage(response.channelInfo)
                        }
                    }
                    "success" -> {
                        common3DsBiz.handleSuccess(response, ThreeDSFactory.ThreeDSModel.MASTERCARD)
                    }
                    else -> {
                        // Any other status, including null, fails with the response's error or
                        // UNKNOWN_ERROR.
                        onApiBizError(response)
                    }
                }

            }

        })

    }

    /**
     * Server init call. On "success" it creates the SDK transaction with the returned directory
     * server ID and message version and moves on to reqAuth. Any other status fails through
     * onApiBizError.
     */
    private fun reqInit(service: ThreeDS2Service) {
        val reqParams = getReqParamData()
        netModel.channelInfo3DSInit(reqParams, object : ThreedsNetCallback<ThreedsCybsDataResponse> {
            override fun onFailure(error: ThreedsError) {
                ThreeDSLog.e("$TAG reqInit onFailure")
                ThreeDSUT.trackMasterCardInitApiRet(config.sessionId, "fail", error.errCode)
                common3DsBiz.handleFailure(error, ThreeDSFactory.ThreeDSModel.MASTERCARD)
            }

            override fun onSuccess(response: ThreedsCybsDataResponse) {
                val timeNeed = (System.currentTimeMillis() - startTime) / 1000
                ThreeDSLog.i("$TAG reqInit success: need time = $timeNeed")
                val apiResult = if (response.status == "success") "success" else "fail"
                ThreeDSUT.trackMasterCardInitApiRet(config.sessionId, apiResult, "")
                if (response.status == "success") {
                    try {
                        // An exception from createTransaction or from anything else in this try
                        // reports INIT_ERROR. This includes one thrown synchronously while reqAuth
                        // builds its request.
                        transaction = service.createTransaction(response.channelInfo?.directoryServerID, response.channelInfo?.messageVersion)
                        ThreeDSUT.trackMasterCardSdkCreateTransactionRet(config.sessionId, "success", "")
                        threeDSServerTransID = response.channelInfo?.threeDSServerTransID
                        transaction?.let {
                            reqAuth(it, threeDSServerTransID)
                        }
                    } catch (e: Exception) {
                        ThreeDSLog.e("$TAG createTransaction exception: $e")
                        ThreeDSUT.trackMasterCardSdkCreateTransactionRet(config.sessionId, "fail", ThreedsError.INIT_ERROR.errCode)
                        common3DsBiz.handleFailure(ThreedsError.INIT_ERROR, ThreeDSFactory.ThreeDSModel.MASTERCARD)
                    }
                } else {
                    onApiBizError(response)
                }
            }

        })
    }

    /**
     * Called only from the challenge's completed callback. It sends just the server transaction ID
     * inside ChannelInfo, and only status "success" leads to handleSuccess.
     */
    internal fun reqVerify() {
        val channelInfo3DSParas = ChannelInfo()
        channelInfo3DSParas.threeDSServerTransID = threeDSServerTransID
        val reqParams = getReqParamData()
        reqParams["channelInfo"] = channelInfo3DSParas
        netModel.channelInfo3DSVerify(reqParams, object : ThreedsNetCallback<ThreedsCybsDataResponse> {
            override fun onFailure(error: ThreedsError) {
                ThreeDSLog.e("$TAG reqVerify onFailure")
                ThreeDSUT.trackMasterCardVerifyApiRet(config.sessionId, "fail", error.errCode, "")
                common3DsBiz.handleFailure(error, ThreeDSFactory.ThreeDSModel.MASTERCARD)
            }

            override fun onSuccess(response: ThreedsCybsDataResponse) {
                ThreeDSLog.i("$TAG reqVerify onSuccess")
                val apiResult = if (response.status == "success") "success" else "fail"
                ThreeDSUT.trackMasterCardVerifyApiRet(config.sessionId, apiResult, "", response.status)
                if (response.status == "success") {
                    common3DsBiz.handleSuccess(response, ThreeDSFactory.ThreeDSModel.MASTERCARD)
                } else {
                    onApiBizError(response)
                }
            }
        })
    }

    /**
     * Unregisters the init result receiver and closes the current transaction, if any. An
     * exception from close is only logged, so a repeated call does not propagate errors.
     */
    override fun onDestroy() {
        ThreeDSLog.i("$TAG onDestroy")
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(initResultListener)
        try {
            transaction?.close()
        } catch (e: Exception) {
            ThreeDSLog.i("$TAG $e")
        }
    }

    /**
     * Entry point for one run: it notifies common3DsBiz, clears state from a previous run, and
     * initializes the SDK only if no instance has done so yet. The data argument is not read.
     */
    override fun startup(data: Common3DSModel) {
        ThreeDSUT.trackExceptionEvent("3ds_mastercard", "sdk enter")
        val timeNeed = (System.currentTimeMillis() - startTime) / 1000
        ThreeDSLog.i("$TAG startup: need time = $timeNeed")
        common3DsBiz.onStart()

        // Clearing these keeps values from an earlier run on this instance from being reused
        // before reqInit sets them again.
        threeDSServerTransID = null
        transaction = null

        // 1. sdk 初始化
        if (!hasInitSuccess) {
            init3MasterCardSDK()
        } else {
            onInitSuccess()
        }
    }

}
