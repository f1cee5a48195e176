/*
 * Replaces the account's cell number for a Flutter method call, using the cpf value, a session id
 * and a code for the new cell. changeCellByIdCard builds a ChangeCellByIdCardParam and sends it
 * through LoginRpcService. Whatever content the server returns is passed to Flutter as JSON.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.PasswordEncoder
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class ChangeCellRequest(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    fun changeCellByIdCard() {
        val cpf: String? = getMethodCall().argument("cpf")
        val sessionId: String? = getMethodCall().argument("session_id")
        val newCell: String? = getMethodCall().argument("new_cell")
        val newCode: String? = getMethodCall().argument("new_code")
        val codeType: Int? = getMethodCall().argument("code_type")

        // The scene is always SCENE_RETRIEVE and does not follow the messenger's scene, unlike the
        // other requests here.
        val changeCellRequestParam = ChangeCellByIdCardParam(getContext(),LoginScene.SCENE_RETRIEVE.sceneNum)
        // The cpf value is encrypted with PasswordEncoder before it is put on the param.
        changeCellRequestParam.setCpf(PasswordEncoder.encrypt(getContext(), cpf))
        changeCellRequestParam.setSessionId(sessionId)
        changeCellRequestParam.setNewCell(newCell)
        changeCellRequestParam.setNewCode(newCode)
        // code_type is sent only when the caller supplies it.
        if (null != codeType) {
            changeCellRequestParam.setCodeType(codeType)
        }

        LoginRpcService.getInstance(getContext()).changeCellByIdCard(changeCellRequestParam, object :
            ResponseCallback<ChangeCellResponse>() {
            override fun onFailure(call: RpcCall?, exception: IOException?) {
                super.onFailure(call, exception)
                reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(response: RpcResponse<ChangeCellResponse>?) {
                val changeCellResponse = response?.getContent()
                // Empty content becomes a network error and returns early. Any other response is
                // forwarded whatever its errno, leaving Flutter to tell success from failure.
                if (null == changeCellResponse) {
                    reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
                    return
                } else {
                    reply(JsonResult.toJson4(changeCellResponse))
                }
                super.onSuccess(response)
            }
        })
    }

}
