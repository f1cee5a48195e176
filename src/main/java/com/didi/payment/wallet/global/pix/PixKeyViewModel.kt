/*
 * Runs Pix key operations (migrate out, portability, and creating, confirming, rejecting or
 * cancelling ownership) against pixKeyNetModel, always using the key value and type held in
 * createPixKeyCacheEntity. Each operation raises the loading flag and sends its request, then
 * passes the response to analysisResult. analysisResult reads errno and chooses one of four
 * outcomes: immediate success, a status poll through startPolling, a verification through
 * pixRcvUtil, or failure. Every outcome clears the loading flag and reports back through a
 * (success, token, poll result) callback. Only one poll job is kept in currentPollJob, and it is
 * cancelled when the view model is cleared.
 */
package com.didi.payment.wallet.global.pix

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.pix.dialog.PixKeyPopUpInfo
import com.didi.payment.wallet.global.pix.net.CreatePixKeyCacheEntity
import com.didi.payment.wallet.global.pix.net.PixKeyMigrateInResp
import com.didi.payment.wallet.global.pix.net.PixKeyNetModel
import com.didi.payment.wallet.global.pix.net.ResultPageData
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.apollo.sdk.a_2
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

abstract class PixKeyViewModel(application: Application) : WBaseViewModel(application) {

    protected val pixKeyNetModel = PixKeyNetModel(application)
    val showResultPageLD = MutableLiveData<Boolean>()
    var pixCommonParams: Map<String, Any>? = null //omega上的公共参数
    val popUpLiveData = MutableLiveData<PixKeyPopUpInfo>()
    /**
     * Lazy so the helper is built on first use, receiving this view model.
     */
    val pixRcvUtil by lazy { PixRcvUtil(getApplication<Application>(), this) }
    /**
     * Holds the key value and key type read by pixKeyValue and pixType, so setKeyValue must run
     * before any request that needs the key.
     */
    var createPixKeyCacheEntity = CreatePixKeyCacheEntity()
    var resultPageData: ResultPageData? = null
    /**
     * Upper bound on poll requests per startPolling call; the init block may replace it.
     */
    private var maxPollCount = 10
    /**
     * Wait in milliseconds between poll requests.
     */
    private var pollingTime = 2000L
    private var currentPollJob: Job? = null
    /**
     * Sent as auto_fillin in the verification result trace.
     */
    var autoFill = ""

    init {
        initPollApollo()
    }
    private fun initPollApollo() {
        // The default of 10 is kept unless the lookup is present, passes its check, and yields a
        // count above zero.
        val toggleLoop = a_2.f("fintech_br_common_poll")
        if (toggleLoop != null && toggleLoop.a()) {
            val loop = toggleLoop.c().h("pixkey_poll_count", 10)
            if (loop > 0) {
                setMaxPollCount(loop)
            }
        }
    }
    private fun updateLoading(show: Boolean) {
        // Main.immediate runs the update at once when already on the main thread and posts it
        // otherwise, so callers on any thread can use this.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            isLoading().value = show
        }
    }

    fun analysisResult(
        resp: PixKeyMigrateInResp?,
        pollType: Int,
        verify: Boolean = true,
        resultEvent: (Boolean, String?, PollResult?) -> Unit
    ) {
        // A null resp falls into the else branch with no message.
        when (resp?.errno) {
            0 -> {
                val toast = resp.getData()?.getToast()
                WalletToast.toastSuccess(getApplication<Application>(), toast)
                updateLoading(false)
                resultEvent.invoke(true, null,null)
            }
            // The poll callback keeps the loading flag raised until the poll finishes; on failure,
            // the server errmsg is shown as a toast if one is present.
            60201 -> {
                updateLoading(true)
                startPolling(pollType = pollType){
                    when (it) {
                        is PollResult.Success -> {
                            updateLoading(false)
                            resultEvent.invoke(true, null, it)
                        }
                        is PollResult.Failure -> {
                            val error = it.error
                            error?.errmsg?.let {
                                WalletToast.toastFail(getApplication<Application>(), it)
                            }
                            resultEvent.invoke(false, null, it)
                            updateLoading(false)
                        }
                    }
                }
            }
            // Clears loading before verification; the verification result decides the callback,
            // and success passes the returned token as the second argument.
            60237 -> {
                updateLoading(false)
                val atoDomain = resp.getData()?.getAtoDomain()
                pixRcvUtil.rcvRequest(
                    pixType,
                    pixKeyValue,
                    verify,
                    atoDomain
                ) {
                    // The map gets "result" set to Y or N, then auto_fillin, and both are traced
                    // with the register result event after the callback has run.
                    val map = LinkedHashMap<String, Any>()
                    when (it) {

                        is PixKeyRCVEventResult.SUCCESS -> {
                            map["result"] = "Y"
                            resultEvent.invoke(true, it.token, null)
                        }
                        is PixKeyRCVEventResult.FAILURE -> {
                            map["result"] = "N"
                            resultEvent.invoke(false,null,null)
                        }
                    }
                    map["auto_fillin"] = autoFill
                    pixTrace("fin_pixkey_register_result_verify_bt", map)
                }
            }
            else -> {
                // Callers get no token and no poll result here, only failure.
                updateLoading(false)
                resultEvent.invoke(false, null,null)
                val toast = resp?.errmsg
                WalletToast.toastFail(toast)
            }
        }
    }

    fun cancelBinding() {
        viewModelScope.launch {
            updateLoading(true)
            // The request runs in the WalletNet context; resp may be null, and then no toast is
            // shown.
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.cancelBinding(pixType, pixKeyValue)
            }
            // This path has no result callback and does not go through analysisResult.
            updateLoading(false)
            resp?.getData()?.getToast()?.toast()
        }
    }

    fun cancelOwnership(pollType: Int = 2,resultEvent: (Boolean, String?, PollResult?) -> Unit) {
        viewModelScope.launch {
            updateLoading(true)
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.cancelOwnership(pixType, pixKeyValue)
            }
            analysisResult(resp,pollType,resultEvent=resultEvent)
        }
    }

    fun cancelPolling() {
        currentPollJob?.cancel()
    }

    fun cancelPortability(pollType: Int = 2,resultEvent: (Boolean, String?, PollResult?) -> Unit) {
        viewModelScope.launch {
            updateLoading(true)
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.cancelPortability(pixType, pixKeyValue)
            }
            analysisResult(resp,pollType,resultEvent=resultEvent)
        }
    }

    /**
     * Passes verify=false to analysisResult, so a verification request for this response is made
     * with verify off.
     */
    fun confirmOwnership(token:String?=null,pollType: Int = 7, resultEvent: (Boolean, String?, PollResult?) -> Unit) {
        viewModelScope.launch {
            updateLoading(true)
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.confirmOwnership(pixType, pixKeyValue,token)
            }
            analysisResult(resp,pollType, false, resultEvent)
        }
    }

    fun createOwnership(pollType: Int = 6,resultEvent: (Boolean, String?, PollResult?) -> Unit) {
        viewModelScope.launch {
            updateLoading(true)
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.createOwnership(pixType, pixKeyValue)
            }
            analysisResult(resp,pollType, resultEvent = resultEvent)
        }
    }

    fun createPortability(pollType: Int=2,resultEvent: (Boolean, String?, PollResult?) -> Unit) {
        updateLoading(true)
        // Callback-based instead of coroutine-based; a transport IOException skips analysisResult
        // and reports plain failure.
        pixKeyNetModel.createPortability(pixType, pixKeyValue,null,object : com.didichuxing.foundation.rpc.k.a_2<PixKeyMigrateInResp> {
            override fun onSuccess(resp: PixKeyMigrateInResp?) {
                analysisResult(resp,pollType, resultEvent = resultEvent)
            }

            override fun onFailure(e: IOException?) {
                updateLoading(false)
                resultEvent.invoke(false, null,null)
            }
        })
    }

    /**
     * Builds a single-entry map for trace events, e.g. getButtonMap("ok") gives {button_name=ok}.
     */
    fun getButtonMap(buttonName: String): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "button_name" to buttonName
        )
    }

    /**
     * Empty string when the cache has no key value.
     */
    val pixKeyValue: String
        get() = createPixKeyCacheEntity.keyVal ?: ""

    /**
     * -1 when the cache has no key type; a non-numeric key type makes toInt throw.
     */
    val pixType: Int
        get() = createPixKeyCacheEntity.keyType ?: -1

    override fun onCleared() {
        super.onCleared()
        // Stops any poll still running so it cannot report after the view model is gone.
        currentPollJob?.cancel()
    }

    fun pixTrace(eventId: String, map: Map<String, Any>? = null) {
        // Common params go in first, so on a duplicate key the event's own map wins.
        val allMap = LinkedHashMap<String, Any>()
        pixCommonParams?.let {
            allMap.putAll(it)
        }
        map?.let {
            allMap.putAll(it)
        }
        FinOmegaSDK.trackEventV2(
            eventId,
            allMap
        )
    }
    fun putPixCommonParamsOmega(infoMap : Map<String, Any>?=null){
        pixCommonParams = infoMap
    }

    /**
     * Like confirmOwnership, this passes verify=false to analysisResult.
     */
    fun rejectOwnership(token:String?=null,pollType: Int = 2,resultEvent: (Boolean, String?, PollResult?) -> Unit) {
        viewModelScope.launch {
            updateLoading(true)
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.rejectOwnership(pixType, pixKeyValue,token)
            }
            analysisResult(resp,pollType, false ,resultEvent)
        }
    }

    fun reqPixKeyMigrateOut(
        pollType: Int = 3,
        resultEvent: (Boolean, String?, PollResult?) -> Unit
    ) {
        viewModelScope.launch {
            updateLoading(true)
            val resp = WalletNet.withContext(viewModelScope) {
                pixKeyNetModel.reqPixKeyMigrateOut(pixType,pixKeyValue)
            }
            analysisResult(resp,pollType, resultEvent =resultEvent)
        }
    }

    fun setKeyValue(keyVal: String?) {
        createPixKeyCacheEntity.keyVal = keyVal
    }

    fun setMaxPollCount(maxPollCount: Int) {
        this.maxPollCount = maxPollCount
    }

    fun startPolling(
        pollType: Int,
        onResult: (PollResult) -> Unit
    ) {
        // Cancels the previous poll so that two polls never report on the same screen.
        currentPollJob?.cancel()
        currentPollJob = viewModelScope.launch {
            try {
                // With the default of 10 polls and 2000 ms, at most 10 requests and 9 waits of 2 s
                // are made, about 18 s plus request time. A count below 1 skips the loop and ends
                // at the failure below.
                for (attempt in 1..maxPollCount) {
                    val resp = WalletNet.withContext(viewModelScope) {
                        pixKeyNetModel.pollPixKeyStatus(
                            pixType,
                            pixKeyValue,
                            pollType
                        )
                    }
                    // A cancel during the request comes back as a null resp; end as cancelled.
                    ensureActive()

                    // A null resp gives a null errCode, which is not 60201, so it ends as Failure
                    // carrying null.
                    val errCode = resp?.errno
                    when {
                        // 成功状态（0 或 60200）
                        errCode == 0
                                || errCode == 60200 -> {
                            onResult(PollResult.Success(resp))
                            return@launch
                        }

                        // 非处理中状态（直接返回错误）
                        errCode != 60201 -> {
                            onResult(PollResult.Failure(resp))
                            return@launch
                        }

                        // 处理中状态（60201）达到最大次数
                        attempt >= maxPollCount -> {
                            // On the last attempt a still-processing 60201 response is reported as
                            // Success carrying that response, so callers can inspect errno to tell
                            // it apart.
                            onResult(PollResult.Success(resp))
                            return@launch
                        }
                    }

                    // 轮询间隔
                    delay(pollingTime)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception from a request or from the wait ends the poll with a Failure
                // carrying no response.
                onResult(PollResult.Failure(null))
                return@launch
            }
            // Reached only when the loop ran zero times.
            onResult(PollResult.Failure(null))
        }
    }
}
