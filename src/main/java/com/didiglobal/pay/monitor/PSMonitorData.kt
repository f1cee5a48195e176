/*
 * Gathers device-state readings from a source map into string fields, serializes them with Gson
 * and sends them as one event. create is the entry point: it copies keys of source1 into fields,
 * stores extra as JSON, and builds the risk JSON from PSMonitorRiskData, falling back to its
 * default when risk_code is null. report then turns the object into a map through a JSON round
 * trip and adds a pub_uid taken from ValmeRexMonitor's extra data. It sends the event and then
 * clears that extra data, so a pub_uid is attached to one report only.
 */
package com.didiglobal.pay.monitor

import app.payment.omega.PayOmegaEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class PSMonitorData(
    var is_screen_recording: String? = null,           //录屏:1, 或者0
    var is_screen_mirroring: String? = null,        //投屏:1, 或者0
    var is_screen_sharing: String? = null,    //屏幕共享:1, 或者0
    var is_camera_using: String? = null,   //摄像头打开:1, 或者0
    var camera_type: String? = null,
    var is_audio_using: String? = null,        //扬声器是否使用(1:0) ==扬声器使用
    var is_mic_using: String? = null,           //麦克风是否使用:1, 或者0
    var mic_connection_numbers: String? = null, //麦克风连接数
    var mic_using_numbers: String? = null,   //麦克风使用中数量
    var is_no_disturbing_opened: String? = null,
    var is_calling: String? = null,
    var screenshot_times_from_launch: String? = null,
    var ext_params: String? = null,
    var ext_risk_params: String? = null
) : Serializable {

    companion object {
        /**
         * source1 is required, while risk_code and extra may be null; every field set here comes
         * from source1 or from these two maps.
         */
        fun create(
            source1: Map<String, Any>,
            risk_code: Map<String, Any>?,
            extra: Map<String, Any>?
        ): PSMonitorData {
            val obj = PSMonitorData()
            // The recording and mirroring flags are fixed to "-1" here and are not read from
            // source1.
            obj.is_screen_recording = "-1"
            obj.is_screen_mirroring = "-1"
            // is_screen_sharing is filled from the "screen_recording" key of source1.
            obj.is_screen_sharing = source1.booleanFlagOrDefault("screen_recording")
            obj.is_camera_using = source1.booleanFlagOrDefault("camera_using")
            obj.camera_type = source1.stringValueOrDefault("camera_type")
            obj.is_audio_using = source1.booleanFlagOrDefault("speaker_using")
            obj.is_mic_using = source1.booleanFlagOrDefault("mic_using")
            obj.mic_connection_numbers = source1.stringValueOrDefault("mic_con_count")
            obj.mic_using_numbers = source1.stringValueOrDefault("mic_use_count")
            obj.is_no_disturbing_opened = source1.booleanFlagOrDefault("dnd_moding")
            obj.is_calling = source1.booleanFlagOrDefault("calling")
            obj.screenshot_times_from_launch =
                source1.stringValueOrDefault("screen_shot_count_from_launch")
            // A null extra becomes the empty JSON object "{}", so ext_params is never null after
            // create.
            obj.ext_params = (extra?.let { gson.toJson(it) } ?: "{}")
            // risk_code only picks the branch. When it is present, the risk data is built from
            // both source1 and risk_code; when it is null, the default risk data is serialized
            // instead.
            obj.ext_risk_params =
                risk_code?.let { gson.toJson(PSMonitorRiskData.fromSources(source1, risk_code)) }
                    ?: gson.toJson(PSMonitorRiskData.createDefault())

            return obj
        }

        /**
         * A single Gson instance, shared by create and report.
         */
        val gson = Gson()
    }


    fun report() {
        // Round-trips this object through JSON to get a map from field name to value. Gson skips
        // null fields by default, so unset fields are absent from the map, and the TypeToken
        // supplies the generic Map type.
        val obj: Map<String, Any> = gson.fromJson(
            gson.toJson(this),
            object : TypeToken<Map<String, Any>?>() {}.type
        )
        val extra = ValmeRexMonitor.extraData
        // pub_uid is added only when the monitor's extra data holds that key. addParams(obj) then
        // adds every serialized field of this object.
        PayOmegaEvent("fin_common_risk_behavior_collection_page_bt").apply {
            extra?.get("pub_uid")?.let {
                addParam("pub_uid", it)
            }
        }.addParams(obj).send()
        // Clearing after send means a later report carries no pub_uid unless the extra data is set
        // again.
        ValmeRexMonitor.extraData = null
    }

    /**
     * Prints one field per line but leaves out ext_params, which equals and hashCode still
     * include.
     */
    override fun toString(): String {
        var result: String = ""
        result += "is_screen_recording:" + is_screen_recording + " \n"
        result += "is_screen_mirroring:" + is_screen_mirroring + " \n"
        result += "is_screen_sharing:" + is_screen_sharing + " \n"
        result += "is_camera_using:" + is_camera_using + " \n"
        result += "camera_type:" + camera_type + "\n"
        result += "is_audio_using:" + is_audio_using + "\n"
        result += "is_mic_using:" + is_mic_using + "\n"
        result += "mic_connection_numbers:" + mic_connection_numbers + "\n"
        result += "mic_using_numbers:" + mic_using_numbers + "\n"
        result += "is_no_disturbing_opened:" + is_no_disturbing_opened + "\n"
        result += "is_calling:" + is_calling + "\n"
        result += "screenshot_times_from_launch:" + screenshot_times_from_launch + "\n"
        result += "ext_risk_params:" + ext_risk_params + "\n"
        return result
    }

    /**
     * Value equality over all fourteen fields, ext_params included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PSMonitorData) return false
        if (is_screen_recording != other.is_screen_recording) return false
        if (is_screen_mirroring != other.is_screen_mirroring) return false
        if (is_screen_sharing != other.is_screen_sharing) return false
        if (is_camera_using != other.is_camera_using) return false
        if (camera_type != other.camera_type) return false
        if (is_audio_using != other.is_audio_using) return false
        if (is_mic_using != other.is_mic_using) return false
        if (mic_connection_numbers != other.mic_connection_numbers) return false
        if (mic_using_numbers != other.mic_using_numbers) return false
        if (is_no_disturbing_opened != other.is_no_disturbing_opened) return false
        if (is_calling != other.is_calling) return false
        if (screenshot_times_from_launch != other.screenshot_times_from_launch) return false
        if (ext_params != other.ext_params) return false
        if (ext_risk_params != other.ext_risk_params) return false

        return true
    }

    /**
     * Combines the same fourteen fields in declaration order with the factor 31, and a null field
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = is_screen_recording?.hashCode() ?: 0
        result = 31 * result + (is_screen_mirroring?.hashCode() ?: 0)
        result = 31 * result + (is_screen_sharing?.hashCode() ?: 0)
        result = 31 * result + (is_camera_using?.hashCode() ?: 0)
        result = 31 * result + (camera_type?.hashCode() ?: 0)
        result = 31 * result + (is_audio_using?.hashCode() ?: 0)
        result = 31 * result + (is_mic_using?.hashCode() ?: 0)
        result = 31 * result + (mic_connection_numbers?.hashCode() ?: 0)
        result = 31 * result + (mic_using_numbers?.hashCode() ?: 0)
        result = 31 * result + (is_no_disturbing_opened?.hashCode() ?: 0)
        result = 31 * result + (is_calling?.hashCode() ?: 0)
        result = 31 * result + (screenshot_times_from_launch?.hashCode() ?: 0)
        result = 31 * result + (ext_params?.hashCode() ?: 0)
        result = 31 * result + (ext_risk_params?.hashCode() ?: 0)
        return result
    }
}
