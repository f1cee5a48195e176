/*
 * Checks the card PIN: the typed PIN goes to the wallet server encrypted (PwdRequest.checkPassword,
 * PIN type 2). A right PIN ends the flow done; a wrong one (505) clears the field and shows the
 * server's message; any other answer shows the error page, no answer the network message.
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import android.view.View
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity
import com.didiglobal.pay.paysecure.prepaidcard.PwdEncryptor
import com.didiglobal.pay.paysecure.prepaidcard.R
import com.didiglobal.pay.valmerex.net.pojo.response.ValmeRexResponse
import com.didiglobal.pay.valmerex.prepaidcard.PwdInputListener
import com.didichuxing.foundation.rpc.RpcService
import request.PwdRequest
import java.io.IOException

class CardPwdVerifyFragment : CardPwdBasePage() {

    override fun bind() {
        titleView.setText(R.string.prepaid_pwd_verify_title)
        button.visibility = View.GONE
        pwdView.setInputListener(object : PwdInputListener {
            override fun onInputStart() {}

            override fun onInputChange() {}

            override fun onInputDone(s: String?) {
                check(s ?: "")
            }
        })
    }

    private fun check(pwd: String) {
        val encryptor = PwdEncryptor()
        encryptor.encryptPwd(pwd)
        showLoading()
        PwdRequest().checkPassword(cardId, encryptor.encryptedPwd, "", scene, sessionId, encryptor.encryptedKey, "2", "",
            object : RpcService.Callback<ValmeRexResponse<Any>> {
                override fun onSuccess(value: ValmeRexResponse<Any>?) {
                    loadingController.hideLoading()
                    when (value?.errno) {
                        0 -> finishFlow(CardPwdManagerActivity.RESULT_DONE)
                        505 -> pwdView.showInputError { descView.text = value.errmsg }
                        else -> goTo(PAGE_ERROR, keepBehind = false)
                    }
                }

                override fun onFailure(e: IOException) {
                    loadingController.hideLoading()
                    pwdView.showInputError { descView.setText(R.string.prepaid_pwd_network_error) }
                }
            })
    }
}
