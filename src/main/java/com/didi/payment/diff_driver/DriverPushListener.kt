/*
 * Decodes driver push payloads in two protobuf layers with Wire, then reads a JSON body and
 * republishes its fields on the default EventBus. The outer BinaryMsg carries bytes that are
 * parsed as a CommonMsgReq. Only requests whose recommond_type is 270 are handled. Parse or JSON
 * failures are printed, and the message is dropped.
 */
package com.didi.payment.diff_driver

import android.text.TextUtils
import com.didi.sdk.dpush.ReceiveListener
import com.didi.sdk.dpush.thread.ThreadMode
import com.didi.sdk.protobuf.CommonMsgReq
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import events.InnerMessageEvent
import events.TextEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class DriverPushListener : ReceiveListener {

    /**
     * The constructors pass straight through to ReceiveListener; DriverDiff uses the type and
     * subtype form.
     */
    constructor() : super()
    constructor(type: Int) : super(type)
    constructor(type: Int, subType: Int) : super(type, subType)
    constructor(type: Int, subType: Int, mode: ThreadMode?) : super(type, subType, mode)

    override fun onReceive(payload: ByteArray?) {
        val wire = Wire()
        val binaryMsg: BinaryMsg? = try {
            wire.parseFrom(payload, BinaryMsg::class.java)
        }catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A payload that fails the outer parse stops here, before any inner parsing.
        if(binaryMsg == null) return

        try {
            val commonMsgReq = wire.parseFrom(binaryMsg.payload.toByteArray(), CommonMsgReq::class.java)
            if(commonMsgReq != null && commonMsgReq.recommond_type != null && commonMsgReq.recommond_type == 270) {
                // recommond_msg must be a JSON object; otherwise this constructor throws, and the
                // catch below drops the whole message.
                val jsonObject = JSONObject(commonMsgReq.recommond_msg)
                // optString yields an empty string for a missing key, so the isEmpty checks skip
                // absent fields. The two fields are independent, so one message can produce both
                // events, either one or neither.
                val innerMessage = jsonObject.optString("inner_message")
                if(!TextUtils.isEmpty(innerMessage)) {
                    val ev = InnerMessageEvent(innerMessage)
                    EventBus.getDefault().post(ev)
                }

                val text = jsonObject.optString("text")
                if(!TextUtils.isEmpty(text)) {
                    val ev = TextEvent(text, 1)
                    // Posted sticky, so the latest TextEvent is kept and delivered to subscribers
                    // that register later. The inner message above is posted normally and reaches
                    // only current subscribers.
                    EventBus.getDefault().postSticky(ev)
                }

            }
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
