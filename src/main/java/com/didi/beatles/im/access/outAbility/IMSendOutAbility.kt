/*
 * Sends messages on behalf of outside callers. Text and image messages go directly to IMManager.
 * Plugin messages, and text messages that skip the database, are passed to the host from
 * IMHostLoader as named invoke actions with positional arguments.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.protocol.host.IMHostLoader
import com.didi.beatles.im.protocol.model.IMPluginMsgWrapper

object IMSendOutAbility {

    fun sendTextMessage (
        businessParam :IMBusinessParam?,
        content: String?,
        sId: Int,
        whereFrom: Int,
        extra: Any?,
        callBack: IMAccessSendMessageCallback?
    ){
        // IMManager takes sId before content, the reverse of this method's parameter order.
        IMManager.getInstance().sendTextMessage(businessParam,sId,content,whereFrom,extra,callBack)
    }

    fun sendPluginMessage(businessId : Int,pluginMsgWrapper : IMPluginMsgWrapper){
        // The action string and the order of the arguments must match what the host's handler
        // expects.
        IMHostLoader.getHost().invoke("send_plugin_message",businessId,pluginMsgWrapper)
    }

    fun sendTextMessageNotInsertDb(
        content: String,
        sId: Long,
        extra: Any,
        callback: IMAccessSendMessageCallback
    ){
        IMHostLoader.getHost().invoke(
            "send_text_message_not_insert_db",
            content,
            sId,
            extra,
            callback
        )

    }

    fun sendImageMessage(
        businessParam :IMBusinessParam?,
        filePath: String?,
        whereFrom: Int,
        callBack: IMAccessSendMessageCallback?
    ){
        // The second and fifth arguments are fixed at 0 and null, so callers cannot set them.
        IMManager.getInstance().sendImageMessage(businessParam,0,filePath,whereFrom,null,callBack)
    }
}
