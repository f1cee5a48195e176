/*
 * Polls a suspend request on the given scope until a response has errno 0 or the attempt limit is
 * reached, then reports once through onComplete or onFailure. Only one loop runs at a time:
 * startPolling and cancel both stop the job held in currentJob, and configure sets the limit used
 * by the next loop.
 */
package com.didi.payment.commonsdk.utils

import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.net.WBaseResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 钱包轮询服务
 */
internal class WalletPollingService(private val scope: CoroutineScope) {

    /**
     * 轮询结果密封类
     */
    internal sealed class PollResult {
        data class Success(val data: WBaseResp?) : PollResult()
        data class Failure(val data: WBaseResp?) : PollResult()
    }

    private var currentJob: Job? = null
    private var maxAttempts: Int = 5
    private val pollingInterval = 2000L

    fun cancel() {
        currentJob?.cancel()
    }

    fun configure(maxAttempts: Int = 5) {
        this.maxAttempts = maxAttempts
    }

    fun startPolling(
        pollBlock: suspend (index: Int) -> WBaseResp?, //网络请求结果
        onComplete: (WBaseResp?) -> Unit, //最终网络请求成功
        onFailure: (WBaseResp?) -> Unit,  //最终网络请求失败
    ) {
        // 取消之前的轮询
        currentJob?.cancel()

        currentJob = scope.launch {
            try {
                // With the default 5 attempts, up to 5 requests run with 4 waits of 2000 ms
                // between them; a limit of 0 or less skips the loop and ends in onFailure(null).
                for (attempt in 1..maxAttempts) {
                    val response = WalletNet.withContext(scope, { pollBlock(attempt) })

                    val result = when {
                        // A null response or any non-zero errno counts as a failure and is retried
                        // until the last attempt.
                        response != null && response.errno == 0 -> PollResult.Success(response)
                        else -> PollResult.Failure(response)
                    }

                    when (result) {
                        is PollResult.Success -> {
                            onComplete(response)
                            return@launch
                        }
                        is PollResult.Failure -> {
                            // 返回状态失败 且使用次数>=最大次数
                            if (attempt >= maxAttempts) {
                                onFailure(response)
                                return@launch
                            }
                        }
                    }

                    // 等待后继续下一次轮询
                    delay(pollingInterval)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception from a request or the wait ends polling at once with a null
                // response.
                onFailure(null)
                return@launch
            }
            // 轮询结束仍未成功
            onFailure(null)
        }
    }
}
