/*
 * Lets a subclass swap a message notification for its own view: useCustomNotifyView decides per
 * message, getCustomNotifyView builds the view, and that view reports back through
 * IMNotifyCusCallBack.
 */
package com.didi.beatles.im.access.style.custom

import android.content.Context
import android.view.View
import com.didi.beatles.im.module.entity.IMMessage

abstract class IMNotifyCusView: IMCustomView(){
    interface IMNotifyCusCallBack{
        //发送消息
        fun cusSendMessage(msg: IMMessage?, text: String?)

        fun cusDismissAndRemoveLifecycleObserver(delayTime: Int)

        fun cusRequestCancelDismissTask()
    }
   /**
    * Returns false for every message unless a subclass overrides it.
    */
   open fun useCustomNotifyView(msg: IMMessage): Boolean {
       return false
   }

   open fun getCustomNotifyView(context: Context,
                                msg: IMMessage,
                                isTextVisible: Boolean,
                                isReplayBtnVisible: Boolean,
                                replyTextList: ArrayList<String>?,
                                callBack: IMNotifyCusCallBack?): View? {
       return null
   }
}
