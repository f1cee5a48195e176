/*
 * Holds seven risk indicators as nullable strings that can be written only through setters and
 * read back only through toString, equals and hashCode. Values come either from createDefault,
 * which fills in fixed placeholders, or from fromSources, which pulls counts out of two maps
 * through stringValueOrDefault. Because the class is Serializable, instances can go wherever Java
 * serialization is used.
 */
package com.didiglobal.pay.monitor

import java.io.Serializable

/**
 * All parameters default to null, so PSMonitorRiskData() stays empty until the setters run.
 */
class PSMonitorRiskData(
    private var paste_times: String? = null,
    private var screen_recording_time: String? = null,
    private var mic_time: String? = null,
    private var screen_sharing_time: String? = null,
    private var screenshot_times: String? = null,
    private var switch_app_times: String? = null,
    private var phone_launch_time: String? = null
) : Serializable {

    fun setPasteTimes(v: String?) {
        paste_times = v
    }

    fun setScreenRecordingTime(v: String?) {
        screen_recording_time = v
    }

    fun setScreenSharingTime(v: String?) {
        screen_sharing_time = v
    }

    fun setMicTime(v: String?) {
        mic_time = v
    }

    fun setScreenshotTimes(v: String?) {
        screenshot_times = v
    }

    fun setSwitchAppTimes(v: String?) {
        switch_app_times = v
    }

    fun setPhoneLaunchTime(v: String?) {
        phone_launch_time = v
    }

    /**
     * Writes one key:value pair per line in a fixed order, and a null field prints as null.
     */
    override fun toString(): String = buildString {
        append("paste_times:").append(paste_times).append("\n")
        append("screen_recording_time:").append(screen_recording_time).append("\n")
        append("screen_sharing_time:").append(screen_sharing_time).append("\n")
        append("mic_time:").append(mic_time).append("\n")
        append("screenshot_times:").append(screenshot_times).append("\n")
        append("switch_app_times:").append(switch_app_times).append("\n")
        append("phone_launch_time:").append(phone_launch_time).append("\n")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PSMonitorRiskData) return false
        if (paste_times != other.paste_times) return false
        if (screen_recording_time != other.screen_recording_time) return false
        if (mic_time != other.mic_time) return false
        if (screen_sharing_time != other.screen_sharing_time) return false
        if (screenshot_times != other.screenshot_times) return false
        if (switch_app_times != other.switch_app_times) return false
        if (phone_launch_time != other.phone_launch_time) return false
        return true
    }

    /**
     * Combines the same seven fields that equals compares, multiplying by 31 at each step and
     * using 0 for null, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var r = 0

        r = 31 * r + (paste_times?.hashCode() ?: 0)
        r = 31 * r + (screen_recording_time?.hashCode() ?: 0)
        r = 31 * r + (mic_time?.hashCode() ?: 0)
        r = 31 * r + (screen_sharing_time?.hashCode() ?: 0)
        r = 31 * r + (screenshot_times?.hashCode() ?: 0)
        r = 31 * r + (switch_app_times?.hashCode() ?: 0)
        r = 31 * r + (phone_launch_time?.hashCode() ?: 0)

        return r
    }

    companion object {
        /**
         * Count fields default to -1, and the three time fields default to the empty list text [].
         */
        fun createDefault(): PSMonitorRiskData =
            PSMonitorRiskData("-1", "[]", "[]", "[]", "-1", "-1", "-1")

        /**
         * Counts come from source2 and boot time from source1, and any missing or null key becomes
         * -1; recording, sharing and mic times are always set to [].
         */
        fun fromSources(
            source1: Map<String, Any>,
            source2: Map<String, Any>
        ): PSMonitorRiskData = PSMonitorRiskData().apply {
            setPasteTimes(source2.stringValueOrDefault("clip_count"))
            setScreenRecordingTime("[]")
            setScreenSharingTime("[]")
            setMicTime("[]")
            setScreenshotTimes(source2.stringValueOrDefault("screen_shot_count"))
            setSwitchAppTimes(source2.stringValueOrDefault("background_count"))
            setPhoneLaunchTime(source1.stringValueOrDefault("boot_time"))
        }
    }
}
