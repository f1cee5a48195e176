/*
 * Reports Pix payment-page analytics events through CashierTracker, attaching to most of them the
 * `source` last set by trackPageShow. Process-wide timestamps hold when the page, QR popup and
 * polling popup were shown and when a key was copied. Duration events subtract these from the
 * current time, so the matching show or copy call must come first. onStop and onStart, gated by
 * setSkipClicked, count trips out to a bank app and stamp the first departure and the returns.
 * trackPayDuration reports those trips, while trackPayPageLeave reports the copy and QR timers and
 * then clears them.
 */
package cashier.pix.tracking

import logging2.AppLogger
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.model.net.request.PixBankItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * 埋点
 */
object PixTracker {

    /**
     * Stays "travel" until trackPageShow replaces it; every later event that sends `source` reads
     * this shared value.
     */
    private var source: String = "travel" // 埋点来源参数 二级页埋点有
    // 埋点耗时相关
    private var sourceStartTime = 0L // 二级页面进入时间
    private var qrStartTime = 0L // 二维码弹窗进入时间
    private var pollingStartTime = 0L // 银行pix轮询弹窗进入时间
    private var copyTime = 0L // 复制Key的时间
    /**
     * While true, the next onStart is treated as the page's own first display, not a return from
     * background.
     */
    private var firstStart = true

    /**
     * Call before the page starts so its first onStart does not count as a return from a bank app.
     */
    fun markFirstStart() { firstStart = true }

    /**
     * The first call after markFirstStart only clears the flag. Later calls stamp return times:
     * firstBackStartTime only while exactly one trip is counted, lastBackTime on every return
     * while skip is set. Example: stop at T1 gives skipTimes 1; start at T2 sets both to T2; stop
     * again gives 2; start at T3 moves only lastBackTime to T3.
     */
    fun onStart() {
        if (firstStart) {
            firstStart = false
            AppLogger.logDebug("CashierPixUT first start, skip resume from background")
            return
        }
        if (skipTimes == 1){
            firstBackStartTime = System.currentTimeMillis()
        }
        if (isSkipClicked){
            lastBackTime = System.currentTimeMillis()
        }
        AppLogger.logDebug("CashierPixUT-onStart skipTimes:$skipTimes; firstBackStartTime:$firstBackStartTime; lastBackTime:$lastBackTime")
    }

    /**
     * A background move counts only while the skip flag is set, and only the first one stamps
     * firstSkipTime.
     */
    fun onStop() {
        if (isSkipClicked){
            skipTimes ++
            if (skipTimes == 1){
                firstSkipTime = System.currentTimeMillis()
            }
        }
        AppLogger.logDebug("CashierPixUT-onStop isSkipClicked:$isSkipClicked; firstSkipTime: $firstSkipTime")
    }

    private var isSkipClicked : Boolean = false
    private var skipTimes : Int = 0
    private var firstSkipTime : Long = 0
    private var lastBackTime : Long = 0
    private var firstBackStartTime : Long = 0

    fun setSkipClicked(isClicked : Boolean){ isSkipClicked = isClicked}
    /**
     * Clears only the flag and the counter; firstSkipTime, lastBackTime and firstBackStartTime
     * keep their old values.
     */
    fun resetSkip() {
        isSkipClicked = false
        skipTimes = 0
    }

    fun trackBankPopupClick(btnName: String, id: String?) {
        CashierTracker.trackEvent(
            "fin_gppay_pix_bank_popup_ck", mutableMapOf<String, Any?>(
                "button_name" to btnName,
                "bank_id" to id
            )
        )
    }

    /**
     * Sends the list as one JSON array string, for example [{"bank_id":"x","is_available":1}],
     * with 1 meaning the bank app is installed; an empty list sends "[]".
     */
    fun trackBankPopupShow(bankList: List<PixBankItem>) {
        val array = JSONArray()
        bankList.forEach { item ->
            array.put(JSONObject().apply {
                put("bank_id", item.orgId)
                put("is_available", if (item.isAppInstalled) 1 else 0)
            })
        }
        CashierTracker.trackEvent(
            "fin_gppay_pix_bank_popup_sw", mutableMapOf<String, Any?>(
                "bank_list" to array.toString()
            )
        )
    }

    fun trackPixCodePopupClick() {
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_popup_ck", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    fun trackPixCodePopupShow() {
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_popup_sw", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    fun trackRetainPopupClick(btnName: String) {
        CashierTracker.trackEvent(
            "fin_gppayment_pix_code_page_retain_popup_ck", mutableMapOf<String, Any?>(
                "source" to source,
                "button_name" to btnName
            )
        )
    }

    fun trackRetainPopupShow() {
        CashierTracker.trackEvent(
            "fin_gppayment_pix_code_page_retain_popup_sw", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    fun trackCopyClick(btnName: String) {
        // Only these two button names start the copy timer; a repeat copy overwrites it, so the
        // later duration counts from the last copy.
        if (btnName == "copy" || btnName == "copy_key") {
            copyTime = System.currentTimeMillis()
        }
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_ck", mutableMapOf<String, Any?>(
                "source" to source,
                "button_name" to btnName
            )
        )
    }

    /**
     * stay_time counts from the last trackPageShow, since this method does not reset
     * sourceStartTime.
     */
    fun trackPageStayTime() {
        CashierTracker.trackEvent(
            "fin_gppayment_pix_code_page_time_sw", mutableMapOf<String, Any?>(
                "source" to source,
                "stay_time" to System.currentTimeMillis() - sourceStartTime
            )
        )
    }

    /**
     * Sets the source for all later events and restarts the page timer, so it should run before
     * the other page events.
     */
    fun trackPageShow(sourceFrm: String, isQrCodeSw: Int = 0) {
        source = sourceFrm
        sourceStartTime = System.currentTimeMillis()

        CashierTracker.trackEvent(
            "fin_checkout_pix_code_sw", mutableMapOf<String, Any?>(
                "source" to sourceFrm,
                "is_qr_code_sw" to isQrCodeSw
            )
        )
    }

    fun trackPollingPopupClick() {
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_polling_popup_ck", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    fun trackPollingPopupShow() {
        // trackPollingPageTime measures from this stamp, so a second show restarts that duration.
        pollingStartTime = System.currentTimeMillis()

        CashierTracker.trackEvent(
            "fin_checkout_pix_code_polling_popup_sw", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    fun trackPollingPageTime() {
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_polling_popup_time_sw", mutableMapOf<String, Any?>(
                "source" to source,
                "page_duration" to System.currentTimeMillis() - pollingStartTime
            )
        )
    }

    fun trackQrPageClose() {
        CashierTracker.trackEvent(
            "fin_pix_qr_code_page_ck", mutableMapOf<String, Any?>(
                "source" to source,
                "button_name" to "close"
            )
        )
    }

    fun trackQrPageShow() {
        // This stamp both marks that the QR page was seen and starts the QR duration used by
        // trackPayPageLeave.
        qrStartTime = System.currentTimeMillis()
        CashierTracker.trackEvent(
            "fin_pix_qr_code_page_sw", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    fun trackResultPopupClick(btnName: String) {
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_result_popup_ck", mutableMapOf<String, Any?>(
                "source" to source,
                "button_name" to btnName
            )
        )
    }

    fun trackResultPopupShow() {
        CashierTracker.trackEvent(
            "fin_checkout_pix_code_result_popup_sw", mutableMapOf<String, Any?>(
                "source" to source
            )
        )
    }

    /**
     * Each duration is sent only if its timer is nonzero, and each carries a flag for whether the
     * other step happened. Example: copy at 10s, QR at 15s, leave at 40s sends 30000 with
     * is_qr_code_popup_sw 1 and 25000 with is_copy_code_ck 1.
     */
    fun trackPayPageLeave() {
        if (copyTime != 0L) {
            CashierTracker.trackEvent(
                "fin_checkout_pix_code_page_pay_copy_code_time_bt", mutableMapOf<String, Any?>(
                    "source" to source,
                    "stay_time" to System.currentTimeMillis() - copyTime,
                    "is_qr_code_popup_sw" to if (qrStartTime == 0L) 0 else 1
                )
            )
        }
        if (qrStartTime != 0L) {
            CashierTracker.trackEvent(
                "fin_checkout_pix_code_page_pay_qr_code_time_bt", mutableMapOf<String, Any?>(
                    "source" to source,
                    "stay_time" to System.currentTimeMillis() - qrStartTime,
                    "is_copy_code_ck" to if (copyTime == 0L) 0 else 1
                )
            )
        }
        // Clearing both timers means a second leave sends nothing until a new copy or QR show.
        copyTime = 0L
        qrStartTime = 0L
    }

    /**
     *  上报两段耗时：首次切回前台 -> 支付成功；首次切出 -> 最后一次切回
     * */
    fun trackPayDuration(){
        // Time from the first return to the page until now.
        CashierTracker.trackEvent("fin_gppay_pix_pay_duration_sw", mutableMapOf<String, Any?>("duration_scene" to "cut_back_to_pay_success", "duration_time" to System.currentTimeMillis() - firstBackStartTime))
        // This value uses only stored stamps, not the current time: firstSkipTime 1000 and
        // lastBackTime 9000 give 8000.
        CashierTracker.trackEvent("fin_gppay_pix_pay_duration_sw", mutableMapOf<String, Any?>("duration_scene" to "first_cutin_to_last_cutout", "duration_time" to (lastBackTime - firstSkipTime)))
    }
}
