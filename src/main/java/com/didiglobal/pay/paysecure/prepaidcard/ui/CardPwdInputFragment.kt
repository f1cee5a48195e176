/*
 * Sets the card PIN: the PIN is typed, then typed again on the same page (the first one handed on
 * as its argument); two equal PINs go to the wallet server encrypted (PwdRequest.setPassword),
 * a different second one is cleared with the mismatch shown, to be typed again. The server's yes
 * shows the success page, its no or no answer the error page (neither kept behind).
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import android.view.View
import com.didiglobal.pay.paysecure.prepaidcard.PwdEncryptor
import com.didiglobal.pay.paysecure.prepaidcard.R
import com.didiglobal.pay.valmerex.net.pojo.response.ValmeRexResponse
import com.didiglobal.pay.valmerex.prepaidcard.PwdInputListener
import com.didichuxing.foundation.rpc.RpcService
import request.PwdRequest
import java.io.IOException

open class CardPwdInputFragment : CardPwdBasePage() {

    protected open val titleRes: Int = R.string.prepaid_pwd_set_title

    override fun bind() {
        val first = typedPwd
        titleView.setText(titleRes)
        descView.setText(if (first.isNullOrEmpty()) R.string.prepaid_pwd_set_desc else R.string.prepaid_pwd_confirm_desc)
        button.visibility = View.GONE
        pwdView.setInputListener(object : PwdInputListener {
            override fun onInputStart() {}

            override fun onInputChange() {}

            override fun onInputDone(s: String?) {
                val pwd = s ?: return
                when {
                    first.isNullOrEmpty() -> goTo(PAGE_INPUT, pwd)
                    first != pwd -> pwdView.showInputError { descView.setText(R.string.prepaid_pwd_mismatch) }
                    else -> submit(pwd)
                }
            }
        })
    }

    private fun submit(pwd: String) {
        val encryptor = PwdEncryptor()
        encryptor.encryptPwd(pwd)
        showLoading()
        PwdRequest().setPassword(cardId, encryptor.encryptedPwd, encryptor.encryptedKey, scene, sessionId,
            object : RpcService.Callback<ValmeRexResponse<Any>> {
                override fun onSuccess(value: ValmeRexResponse<Any>?) {
                    loadingController.hideLoading()
                    goTo(if (value?.errno == 0) PAGE_SUCCESS else PAGE_ERROR, keepBehind = false)
                }

                override fun onFailure(e: IOException) {
                    loadingController.hideLoading()
                    goTo(PAGE_ERROR, keepBehind = false)
                }
            })
    }
}
