/*
 * Holds the network state for face verification. One call fetches session init data, and a second
 * polls the face result for that session until the server stops answering with the poll code or a
 * retry limit is reached. Loading, init data and the final result are published as LiveData for
 * the screen. reqFaceResult depends on faceInitLD already holding a session id.
 */
package com.didi.payment.base.anti.antiFace

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.utils.WalletExecutors
import kotlinx.coroutines.launch

class AntiFaceVM(application: Application) : AndroidViewModel(application) {

    companion object {
        const val FACE_SCENE_BLOCK = 1
        const val VERIFY_TYPE_CNH = 2001
        const val VERIFY_TYPE_RG = 2002
        const val TYPE_CNH = "cnh"
        const val TYPE_RG = "rg"
        /**
         * A poll runs through pollCount values 0 to 10, so the result is requested at most 11
         * times, with 10 delays of 2000 ms, about 20 seconds in all.
         */
        private const val MAX_POLL_COUNT = 10

        const val NET_ERR_CODE_OK = 0
        const val NET_ERR_CODE_POLL = 60201
    }

    var source = 0
    private var pollCount = 0
    var faceScene = 0
    val netModel = AntiNetModel(application)
    val faceInitLD = MutableLiveData<FaceInitResp.Data>()
    val faceResultLD = MutableLiveData<FaceResultResp>()
    val showLoading = MutableLiveData<Boolean>()

    fun reqFaceInitInfo(srcFrom: Int) {
        viewModelScope.launch {
            showLoading.value = true
            val result =
                WalletNet.withContext(this) {
                    netModel.reqFaceInitInfo(srcFrom, source, faceScene)
                }
            showLoading.value = false
            faceInitLD.value = result?.data
        }
    }

    fun reqFaceResult(faceScene: Int) {
        val sessionId = faceInitLD.value?.sessionId ?: ""
        // If no session id came from a successful init, no request is made and no result is
        // published.
        if (sessionId.isEmpty()) return
        // Resets the retry budget for each new query.
        pollCount = 0
        reqFaceResultImpl(sessionId, faceScene)
    }

    private fun reqFaceResultImpl(sessionId: String, faceScene: Int) {
        viewModelScope.launch {
            showLoading.value = true
            val result =
                WalletNet.withContext(this) {
                    netModel.reqFaceResult(sessionId, source, faceScene)
                }
            if (result == null) {
                showLoading.value = false
                return@launch
            }
            if (result.errno == NET_ERR_CODE_POLL) {
                if (pollCount < MAX_POLL_COUNT) {
                    // The retry runs on the main thread after 2000 ms. The counter rises only
                    // then, and loading stays shown between attempts.
                    WalletExecutors.postToMain(2000) {
                        pollCount++
                        reqFaceResultImpl(sessionId, faceScene)
                    }
                } else {
                    showLoading.value = false
                    faceResultLD.value = result
                }
            } else {
                showLoading.value = false
                faceResultLD.value = result
            }
        }
    }
}
