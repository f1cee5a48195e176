/*
 * Receives pushed message text through the Speaker interface, parses it as JSON into a
 * MsgPushModel and stores it in the message center. Only after a successful insert does
 * onMsgInserted run, so a failed insert is logged and nothing is shown. When no activity has been
 * started, a system notification is posted with the message title and content.
 */
package com.didiglobal.fleet.push

import android.net.Uri
import android.text.TextUtils
import callback.InsertCallback
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.driver.core.support.util.JsonUtil
import com.didiglobal.driver.core.support.util.NotificationUtil
import push.model.MsgPushModel
import serviceannotation.ServiceAlias
import speech.Speaker
import util.StringUtils2

@ServiceAlias
class CommonMsgPusher: Speaker {

    val tag = "CommonMsgImpl"

    override fun getAudioId(): Int {
        return 1004
    }

    override fun playText(text: String?) {
        // Null or empty text is dropped before parsing, so Gson never sees an empty payload.
        if (TextUtils.isEmpty(text)) return //消息内容为空，直接返回
        val model = JsonUtil.gson().fromJson(text, MsgPushModel::class.java)
        MsgCenterManager.getInstance().insertMsg(model, object : InsertCallback {
            override fun onSuccess() {
                DriverLogger.getInstance().info3(tag, "msg insert success")
                // The notification step depends on the model having been stored first.
                onMsgInserted(model)
            }
            override fun onError() {
                DriverLogger.getInstance().info3(tag, "msg insert fail")
            }
        })
    }

    /**
     * 当消息入库后调用
     * @param model 消息内容
     */
    private fun onMsgInserted(model: MsgPushModel) {
        // 用户在后台的情况下，弹出系统通知
        if (!DriverApplication.getInstance().hasStartedActivities()) {
            // A model whose message is null produces no notification.
            val message = model.message ?: return
            val titleStr = message.title
            val contentStr = message.content
            var uri: Uri ?= null
            // When jumpUrl is empty, uri stays null and is passed as null to postNotification.
            if(!StringUtils2.isEmpty(message.jumpUrl))
                uri = Uri.parse(message.jumpUrl)
            NotificationUtil.getInstance().postNotification(titleStr, contentStr, uri, null)
        }
    }
}
