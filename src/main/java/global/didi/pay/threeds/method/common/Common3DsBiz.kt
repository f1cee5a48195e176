/*
 * Wraps a 3DS verification with a loading dialog, optional tip dialogs, tracking and result
 * delivery. onStart shows loading, and showTipDlgIfNeed may put a begin tip in front of the actual
 * work. Each of handleSuccess, handleFailure and handleCancel first calls onFinish, which hides
 * loading and records the elapsed time. Each then reports one CThreeDSResult to resultCallback.
 */
package global.didi.pay.threeds.method.common

import androidx.fragment.app.FragmentActivity

import com.didi.global.fintech.cashier.lib.ui.GCUI3DSLoadingView

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.network.model.TipData
import global.didi.pay.threeds.ui.dlg.GCUI3DSVerifyCodeTipDlg
import global.didi.pay.threeds.ui.dlg.GCUICybsVerifyCodeTipDlg
import global.didi.pay.threeds.ut.ThreeDSUT
import global.didi.pay.threeds.utils.ThreeDSLog

class Common3DsBiz(
    private val activity: FragmentActivity,
    private val config: Common3DSConfig,
    private val resultCallback: ICommonThreeDSCallback
) {

    /**
     * 不要删除这个字段 tipData 是暴露给外部的
     */
    var tipData: TipData? = null

    /**
     * Reset by onStart, so the duration onFinish reports counts from the start of the current run.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * One dialog instance is reused by every show and hide call.
     */
    private val dialog: GCUI3DSLoadingView = GCUI3DSLoadingView()

    fun handleSuccess(data: ThreedsCybsDataResponse, model: ThreeDSFactory.ThreeDSModel) {
        ThreeDSLog.i("Common3DS onSuccess")
        onFinish()
        resultCallback.onResult(CThreeDSResult.newSuccessResult(model, data))
    }


    fun handleFailure(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
        ThreeDSLog.i("Common3DS onFailure")
        // Failures are tracked with the same error event that cancel uses, before the result is
        // delivered.
        ThreeDSUT.track3dsSdkErrorSt(error.errCode, config.sessionId, model.name, config.tdsVersion)
        onFinish()
        resultCallback.onResult(CThreeDSResult.newFailResult(model, error))
    }

    fun handleCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
        ThreeDSLog.i("Common3DS onCancel")
        onFinish()
        // 如果是 Soda 来源, 就直接走取消的逻辑, 不会给客户提示
        if (!config.fromSoda) {
            // 取消时, 如果有提示, 就优先弹提示, 然后再走取消逻辑
            if (!tipData?.leave?.title.isNullOrEmpty() && !tipData?.leave?.bankContact.isNullOrEmpty()) {
                tipData?.leave?.let {
                    GCUI3DSVerifyCodeTipDlg().apply {
                        setData(
                            it.title, it.content,
                            it.buttonText, it.bankContact
                        )
                        setOnDismissListener {
                            ThreeDSUT.track3dsSdkErrorSt(
                                error.errCode,
                                config.sessionId,
                                model.name,
                                config.tdsVersion
                            )
                            resultCallback.onResult(CThreeDSResult.newCancelResult(model, error))
                        }
                        show(this@Common3DsBiz.activity.supportFragmentManager)
                    }
                }

                return
            }

        }

        // Reached for Soda sources, or when there is no complete leave tip.
        ThreeDSUT.track3dsSdkErrorSt(error.errCode, config.sessionId, model.name, config.tdsVersion)
        resultCallback.onResult(CThreeDSResult.newCancelResult(model, error))

    }

    fun onStart() {
        ThreeDSLog.i("Common3DS onStart")
        startTime = System.currentTimeMillis()
        showLoading()
        ThreeDSUT.trackLoadingStart()
    }

    private fun onFinish() {
        hideLoading()
        ThreeDSUT.trackLoadingEnd(System.currentTimeMillis() - startTime)
    }

    /**
     * With no begin tip title, the runnable runs at once. Otherwise loading is hidden, the tip is
     * shown, and dismissing it brings loading back and runs the work, so verification starts only
     * after the user closes the tip.
     */
    fun showTipDlgIfNeed(runnable: Runnable) {
        if (!tipData?.begin?.title.isNullOrEmpty()) {
            hideLoading()
            tipData?.begin?.let {
                GCUICybsVerifyCodeTipDlg(config.fromSoda).apply {
                    setData(it.title, it.content, it.buttonText)
                    setOnDismissListener {
                        showLoading()
                        runnable.run()
                    }
                    show(this@Common3DsBiz.activity.supportFragmentManager)
                }
            }
        } else {
            runnable.run()
        }
    }


    fun hideLoading() {
        // Uses a dismissal that tolerates state loss, so it can be called after the activity has
        // saved its state.
        dialog.dismissAllowingStateLoss()
    }

    fun showLoading() {
        // Does nothing when the config asks for no loading, and the visibility check stops the
        // same fragment from being shown twice.
        if (config.needLoading
            && !dialog.isVisible
        ) {
            dialog.show(this@Common3DsBiz.activity.supportFragmentManager)
        }
    }
}
