package app.push

import org.json.JSONObject

/**
 * FCM 推送消息的模型类。
 *
 * 目前仅保存消息体 JSON。
 */
class FcmMessage(private val fcmMsgBody: JSONObject)
