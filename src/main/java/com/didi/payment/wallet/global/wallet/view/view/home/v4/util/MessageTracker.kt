/*
 * Buffers message events as JSON MessageCounter entries in a per-uid SharedPreferences file
 * mirrored in memory, then hands them to a callback in batches. trackMessage bumps the counter and
 * stores one entry, then reports at once when counter reaches threshold, or else schedules a
 * single delayed report. Each report ends in reset, which clears storage, cancels the timer and
 * zeroes counter. Counter, cache, preferences and timer live in the companion and are shared by
 * all instances, while threshold and pollingInterval belong to each instance.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.util

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageCounter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageLabelEntry
import com.didi.sdk.util.ThreadUtils
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils
import com.google.gson.Gson
import logging.AppLogger

/**
 * 消息缓存
 */
class MessageTracker {

    companion object{
        // 默认消息上报数量阈值
         const val DEFAULT_THRESHOLD = 1
        // 默认消息延时上报时间，单位：毫秒 => 20s
         const val DEFAULT_POLLING_INTERVAL = 20 * 1000

        /**
         * Reports read only keys that start with this prefix.
         */
        private const val messageSlipKey = "messageSlip"
        private const val messageTrackerSp = "MessageTrackerPrefs"
        /**
         * 跟踪到达的消息总数。
         */
        var counter = 0

        /**
         * delayed report runnable
         */
        var delayedRunnable: Runnable? = null

        private val messageCache = mutableMapOf<String, String>()

        /**
         * The uid read on first access picks the file for the rest of the process.
         */
        private val sp: SharedPreferences? by lazy {
            val context = ApplicationContextProvider.getContext()
            SharedPreferencesHookUtils.openPreferences(
                context,
                "$messageTrackerSp${PayBaseParamUtil.getStringParam(context, "uid")}",
                0
            )
        }

        // 初始化 counter 值
        init {
            // Numbering continues after persisted entries, so two stored entries make the next key
            // messageSlip_3.
            getAllMessageSlip()?.let {
                counter = it.size
            }
        }

        /**
         * 清除共享首选项中的所有键以及内存缓存。
         */
        @SuppressLint("ApplySharedPref", "CommitPrefEdits")
        fun clearMessageSlip() {
            sp?.edit()?.clear()?.commit()
            messageCache.clear()
        }

        /**
         * Returns the cache if it is non-empty; otherwise copies every preference into it as a
         * string and returns that snapshot, which is null only when the preferences could not be
         * opened.
         */
        fun getAllMessageSlip(): Map<String, *>? = messageCache.takeIf { it.isNotEmpty() } ?: sp?.all?.also { allEntries ->
            allEntries.forEach { (key, value) -> messageCache[key] = value.toString() }
        }

        /**
         * 将带有指定索引的消息滑动保存到共享首选项中。
         *
         * @param index 消息的索引。
         * @param value 消息值。
         */
        @SuppressLint("ApplySharedPref")
        fun saveMessageSlip(index: Int, value: String?) {
            val key = "${messageSlipKey}_$index"
            sp?.edit()?.putString(key, value)?.commit()
            value?.let { messageCache[key] = it }
        }

    }

    /**
     * 消息上报数量阈值
     */
    var threshold = DEFAULT_THRESHOLD
        set(value) {
            // Zero or a negative value falls back to 1, so each message reports immediately.
            field = if (value <= 0) DEFAULT_THRESHOLD else value
        }

    /**
     * 消息延时上报时间，单位：毫秒
     */
    var pollingInterval = DEFAULT_POLLING_INTERVAL
        set(value) {
            field = if (value <= 0) DEFAULT_POLLING_INTERVAL else value
        }

    private val gson = Gson()


    /**
     * 取消延迟报告。
     */
    private fun cancelDelayedReport() {
        // Clearing the field lets the next trackMessage schedule a new timer.
        delayedRunnable?.let { ThreadUtils.removeCallbacks(it) }
        delayedRunnable = null
    }

    /**
     * Entries that fail to parse are logged and skipped; the callback runs only if something
     * parsed, and reset runs either way.
     */
    private fun performReport(function: (counters: MutableList<MessageCounter>) -> Unit) {
        val counters = mutableListOf<MessageCounter>()
        processCachedEntries { _, it ->
            try {
                counters.add(gson.fromJson(it as String, MessageCounter::class.java))
            } catch (e: Exception) {
                AppLogger.error("MessageTracker", "Failed to performReport: ${e.message}")
            }
        }
        if (counters.size > 0) {
            function.invoke(counters)
        }
        reset()
    }

    /**
     * 处理缓存条目
     */
    private fun processCachedEntries(function: (key: String, it: Any?) -> Unit) {
        getAllMessageSlip()?.forEach { (key, it) ->
            if (key.startsWith(messageSlipKey)) {
                function(key, it)
            }
        }
    }

    /**
     * 启动延迟报表
     */
    private fun startDelayedReport(function: (counters: MutableList<MessageCounter>) -> Unit) {
        val r = Runnable{
            if (counter > 0) performReport(function)
        }
        // Kept so reset can cancel it and trackMessage can see that a timer is pending.
        delayedRunnable = r
        ThreadUtils.postDelayed(r, pollingInterval.toLong())
    }

    /**
     * 重置方法，用于清除消息滑道、取消延迟报告，并将计数器重置为 0。
     */
    @Synchronized
    fun reset() {
        clearMessageSlip()
        cancelDelayedReport()
        counter = 0
    }

    /**
     * 跟踪传入消息并执行相应的操作的方法。
     */
    @Synchronized
    fun trackMessage(countType: Int,
                     label: MessageLabelEntry, onReport: ((counters: MutableList<MessageCounter>) -> Unit)) {
        // Incremented before saving, so keys start at messageSlip_1 after a reset.
        counter++
        saveMessageSlip(
            counter,
            gson.toJson(
                MessageCounter().also {
                    it.countType = countType
                    it.identifierMap = label.identifierMap
                }
            ),
        )
        // With threshold 3, message 1 schedules the timer, message 2 finds it pending and does
        // nothing, and message 3 reports, after which reset cancels the timer.
        when {
            counter >= threshold -> performReport(onReport)
            null == delayedRunnable -> startDelayedReport(onReport)
        }
    }
}
