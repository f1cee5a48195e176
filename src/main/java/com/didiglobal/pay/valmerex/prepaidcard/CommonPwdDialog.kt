/*
 * Shows a full-screen dialog that takes a card PIN, encrypts it and asks the server to check it,
 * then reports an integer outcome to a listener when the dialog closes. onViewCreated reads the
 * card and session arguments and wires the close button, the forgot-PIN link and the PIN-done
 * callback. Each path sets dismissResult before dismissing, and onDismiss forwards that value. The
 * forgot-PIN path routes to a verification page and, on success, opens CardPwdManagerActivity with
 * the returned session id. The loading overlay is shown before each request or route and hidden in
 * its callback.
 */
package com.didiglobal.pay.valmerex.prepaidcard

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.didichuxing.foundation.rpc.RpcService
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity
import com.didiglobal.pay.paysecure.prepaidcard.KeyboardUtils
import com.didiglobal.pay.paysecure.prepaidcard.PwdEncryptor
import com.didiglobal.pay.paysecure.prepaidcard.UrlQueryHelper
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.valmerex.net.pojo.response.ValmeRexResponse
import loading.LoadingController
import request.PwdRequest
import router.RouteBuilder
import java.io.IOException

/**
 * 通用密码输入窗口
 */
class CommonPwdDialog : DialogFragment() {

    // 输入密码
    val pwdHolder by lazy { createPwdHolder() }
    // 关闭结果
    private var dismissResult: Int = 0
    // 关闭回调
    private var dismissListener: DismissListener? = null

    /**
     * These start empty and are overwritten from the arguments in onViewCreated; getString can
     * return null, so they are nullable.
     */
    private var cardId: String? = ""
    private var source: String? = ""
    private var scene: String? = ""
    /**
     * Replaced by the session id returned from the forgot-PIN route.
     */
    private var sessionId: String? = ""
    // loading
    val loadingController = LoadingController()

    private fun createPwdHolder(): PwdEncryptor {
        return PwdEncryptor()
    }

    private fun onCancelClick(v: View) {
        // Set before dismiss() so that onDismiss reports 3 to the listener.
        dismissResult = 3
        dismiss()
        CommonPwdTracker.trackClick("cancel")
    }

    private fun onForgetPinClick(loadingView: View, v: View) {
        // 构建参数
        val params = mapOf(
                "source" to "10", // 来源
                "scene" to "forget_password",
                "pre_apply" to "0",
                "full_kyc" to "6",
                "card_id" to (cardId ?: "")
        )

        val request: Request = RouteBuilder.build(UrlQueryHelper.appendParams("99pay://one/prepayCard_banner", params))
        val callback = RouterCallback { result -> onForgetPinResult(result) }
        // The loading overlay needs an attached activity, but request.start runs even if activity
        // is null.
        if (activity != null) {
            // 显示等待框
            loadingController.showLoading(activity!!, loadingView)
        }
        request.start(activity, callback)
        CommonPwdTracker.trackClick("forget_pin")
    }

    private fun onForgetPinResult(result: Result) {
        // 隐藏等待框
        loadingController.hideLoading()
        // 1: success
        val resultCode = result.getInt("result")
        // Only result 1 continues; any other code just hides the loading, and the dialog stays
        // open.
        if (resultCode == 1) {
            // This overwrites the session id from the arguments, so the activity gets the one from
            // the verification page.
            sessionId = result.getString("session_id")
            val intent = Intent(activity, CardPwdManagerActivity::class.java)
            intent.putExtra("card_mode_key", 4)
            intent.putExtra("card_id", cardId)
            intent.putExtra("scene", "forget_password")
            intent.putExtra("session_id", sessionId)
            startActivity(intent)
            dismissResult = 3
            dismiss()
        }
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 去掉dialog背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 去掉弹窗标题 (before the dialog's content is set, which follows onCreateView)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_common_pwd, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismiss, including system ones, with whatever dismissResult was set
        // last.
        if (dismissListener != null) {
            dismissListener!!.onDismissResult(dismissResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            cardId = arguments.getString("card_id")
            source = arguments.getString("source")
            scene = arguments.getString("scene")
            sessionId = arguments.getString("session_id")
        }
        val pwdView = view.findViewById<CommonPwdEditView>(R.id.pwd_view)
        val descView = view.findViewById<TextView>(R.id.tv_desc)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvForgetPin = view.findViewById<TextView>(R.id.tv_tips)
        val loadingView = view.findViewById<View>(R.id.loading)
        ivClose.setOnClickListener { v -> onCancelClick(v) }
        tvForgetPin.setOnClickListener { v -> onForgetPinClick(loadingView, v) }
        pwdView.setInputListener(object : PwdInputListener {
            override fun onInputStart() {}

            override fun onInputChange() {}

            override fun onInputDone(s: String?) {
                // A null PIN is encrypted as an empty string.
                pwdHolder.encryptPwd(s ?: "")
                if (activity != null) {
                    loadingController.showLoading(activity!!, loadingView)
                }
                PwdRequest().checkPassword(cardId, pwdHolder.encryptedPwd, source, scene, sessionId, pwdHolder.encryptedKey, "2", "",
                        object : RpcService.Callback<ValmeRexResponse<Any>> {
                            override fun onSuccess(responseDTO: ValmeRexResponse<Any>?) {
                                // 隐藏等待框
                                loadingController.hideLoading()
                                val errno = responseDTO?.errno
                                // If errno is null or matches no branch, nothing happens beyond
                                // hiding the loading: the dialog stays open and dismissResult is
                                // unchanged.
                                when (errno) {
                                    0 -> {
                                        // 处理成功
                                        dismissResult = 1
                                        pwdView.updateUI(0)
                                        // Dismissing here triggers onDismiss, which reports result
                                        // 1.
                                        dialog?.dismiss()
                                    }
                                    505 -> {
                                        // The dialog stays open: the error animation runs, then
                                        // the server message is shown in red in descView, and the
                                        // keyboard reopens after 500 ms.
                                        dismissResult = 0
                                        pwdView.showInputError { showErrorMessage(descView, responseDTO) }
                                        // 重新打开键盘
                                        KeyboardUtils.showKeyboardDelayed(pwdView, 500)
                                        CommonPwdTracker.trackPwdError(responseDTO!!.errmsg)
                                    }
                                    // Shows the server message in a BottomDialog; its button
                                    // closes this dialog, which reports whatever dismissResult
                                    // currently holds.
                                    140005 -> {
                                        val dialog = BottomDialog(responseDTO!!.errmsg, object : BottomDialog.ClickListener {
                                            override fun onClick() {
                                                this@CommonPwdDialog.dialog?.dismiss()
                                                CommonPwdTracker.trackBottomDialogClick()
                                            }
                                        })
                                        val manager = fragmentManager
                                        if (manager != null) {
                                            dialog.show(manager, "")
                                            // 延迟处理阻止点击外面消失
                                            pwdView.postDelayed({ disableCancelOnTouchOutside(dialog) }, 300)
                                        }
                                        CommonPwdTracker.trackBottomDialogShow()
                                    }
                                }
                            }

                            // On a network failure the dialog stays open with no message, so the
                            // user can enter the PIN again.
                            override fun onFailure(throwable: IOException) {
                                // 处理异常，隐藏等待框
                                loadingController.hideLoading()
                                dismissResult = 0
                            }

                            private fun showErrorMessage(descView: TextView, responseDTO: ValmeRexResponse<out Any>?) {
                                descView.text = responseDTO!!.errmsg
                                descView.setTextColor(ContextCompat.getColor(descView.context, R.color.color_ff4060))
                            }

                            private fun disableCancelOnTouchOutside(dialog: BottomDialog) {
                                val newDialog = dialog.dialog
                                newDialog?.setCanceledOnTouchOutside(false)
                            }
                        })
                // Tracked as soon as the request is sent, before any response arrives.
                CommonPwdTracker.trackSubmit()
            }
        })
        // Opens the keyboard on the PIN field as soon as the view is ready.
        KeyboardUtils.showKeyboardDelayed(pwdView)
        CommonPwdTracker.trackShow()
    }

    companion object

    /**
     * 弹窗关闭结果的回调接口
     */
    interface DismissListener {
        /**
         * Receives the dismissResult value that was set before the dialog closed.
         */
        fun onDismissResult(result: Int)
    }

}
