/*
 * Builds analytics events for the payment-method management list and its detail page, and sends
 * each one through FinOmegaSDK.trackEventV2. List events turn the signed section
 * (paymentMethodSection) and the sign-entry section (signEntrySection) into JSON-array strings of
 * per-item fields, and send the signed count as a number. Click events send a button_name plus
 * fields of the clicked item. The methods share no state and need no call order, since each reads
 * only its arguments and sends one event.
 */
package app.cashier.tracking

import android.text.TextUtils
import app.cashier.mapping.toClickAction
import com.didi.global.fintech.cashier.base.common.model.ClickAction
import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData
import com.didi.global.fintech.cashier.sidebar.list.resp.CashierPayMethodListResp
import com.didi.payment.base.tracker.FinOmegaSDK
import org.json.JSONArray
import org.json.JSONObject

object PaymentMethodTracker {

    /**
     * 管理列表开关
     */
    fun trackListSwitch(data: CashierPayMethodListResp.RespData?) {

        // If data or a section is null, its list is sent as "[]".
        val signedArray = JSONArray()
        data?.paymentMethodSection?.entryList?.forEach { item ->
            val obj = JSONObject()
            obj.put("channel_id", item.channelId)
            obj.put("payment_name", item.title)
            var dpp = "0"
            // The deposit flag is "1" only when PayMethodMapper maps the item to
            // ClickAction.BUTTON.
            if (item.toClickAction() == ClickAction.BUTTON) {
                dpp = "1"
            }
            obj.put("is_deposit_btn_sw", dpp)
            // With Android's org.json, putting a null value removes the name, so a null
            // errStatusDesc or title leaves that key out of the object.
            obj.put("error_content", item.errStatusDesc)
            var isng = "0"
            // The guide flag is "0" when guideInfo is null or its title is empty.
            if (!TextUtils.isEmpty(item.guideInfo?.title)) {
                isng = "1"
            }
            obj.put("is_nubank_guide", isng)
            signedArray.put(obj)
        }

        val unsignArray = JSONArray()
        data?.signEntrySection?.entryList?.forEach { item ->
            val obj = JSONObject()
            obj.put("channel_id", item.channelId)
            obj.put("payment_name", item.title)
            // Only channel 150 entries carry card_type, which is derived from bankCardType.
            if (item.channelId == 150) {
                var cpt =  getCardType(item.bankCardType)
                obj.put("card_type", cpt)
            }
            unsignArray.put(obj)
        }

        val params = mutableMapOf<String, Any?>()
        params["signed_pay_list"] = signedArray.toString()
        // This counts only the signed entries that were put into the array.
        params["signed_payment_numbers"] = signedArray.length()
        params["unsigned_pay_list"] = unsignArray.toString()

        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_sw", params)
    }

    /**
     * "3" maps to credit_card and "2" to debit_card; any other value, null included, gives
     * unknown_card.
     */
    private fun getCardType(cardType: String?): String {
        if (cardType == "3") {
            return "credit_card"
        } else if(cardType == "2") {
            return "debit_card"
        } else {
            return "unknown_card"
        }
    }

    /**
     * 管理列表按钮点击
     */
    fun trackItemClick(itemData: PayMethodItemData) {
        val params = mutableMapOf<String, Any?>()

        // Signed items report the error text and guide flag, while unsigned items report card_type
        // only for channel 150.
        if (itemData.isSigned) {
            // 已签约
            params["button_name"] = "signed_payment_method"
            params["error_content"] = itemData.errStatusDesc ?: ""
            params["is_nubank_guide"] = if (TextUtils.isEmpty(itemData.guideInfo?.title)) {
                "0"
            } else {
                "1"
            }
        } else {
            // 未签约
            params["button_name"] = "unsigned_payment_method"
            if (itemData.channelId == 150) {
                params["card_type"] = getCardType(itemData.bankCardType)
            }
        }

        // These two keys are sent for both branches, and a null title becomes "".
        params["channel_id"] = itemData.channelId
        params["payment_name"] = itemData.title ?: ""

        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_ck", params)
    }

    /**
     * 管理列表充值按钮点击
     */
    fun trackDepositClick(itemData: PayMethodItemData) {
        val params = mutableMapOf<String, Any?>()
        params["button_name"] = "deposit"
        // The display balance string is sent, or "" when absent.
        params["balance"] = itemData.balanceDisplay ?: ""
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_ck", params)
    }

    /**
     * 管理列表 nubank充值提示点击
     */
    fun trackNubankGuideClick() {
        val params = mutableMapOf<String, Any?>()
        params["button_name"] = "nubank_guide"
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_ck", params)
    }

    /**
     * 列表曝光首屏
     * @param count 展示的数量
     */
    fun trackFirstScreenShow(data: CashierPayMethodListResp.RespData?, count: Int) {
        // countPkg is one budget shared by both sections, signed entries first. For example, count
        // 5 with 3 signed and 4 unsigned sends all 3 signed entries and the first 2 unsigned ones.
        // A count of 0 or less sends two "[]" lists.
        var countPkg = count

        val signedArray = JSONArray()
        data?.paymentMethodSection?.entryList?.forEach { item ->
            if (countPkg <= 0) return@forEach
            countPkg--
            val obj = JSONObject()
            obj.put("channel_id", item.channelId)
            obj.put("payment_name", item.title)
            var dpp = "0"
            if (item.toClickAction() == ClickAction.BUTTON) {
                dpp = "1"
            }
            obj.put("is_deposit_btn_sw", dpp)
            obj.put("error_content", item.errStatusDesc)
            var isng = "0"
            if (!TextUtils.isEmpty(item.guideInfo?.title)) {
                isng = "1"
            }
            obj.put("is_nubank_guide", isng)
            signedArray.put(obj)
        }

        val unsignArray = JSONArray()
        data?.signEntrySection?.entryList?.forEach { item ->
            if (countPkg <= 0) return@forEach
            countPkg--
            val obj = JSONObject()
            obj.put("channel_id", item.channelId)
            obj.put("payment_name", item.title)
            // Unsigned entries here carry only channel and name, with no card_type, unlike
            // trackListSwitch.
            unsignArray.put(obj)
        }

        val params = mutableMapOf<String, Any?>()
        params["signed_pay_list"] = signedArray.toString()
        params["signed_payment_numbers"] = signedArray.length()
        params["unsigned_pay_list"] = unsignArray.toString()

        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_first_screen_sw", params)
    }

    // ====== 详情页 =====

    /**
     * 详情页曝光
     */
    fun trackDetailsSwitch(data: PayMethodDetailData) {
        val params = mutableMapOf<String, Any?>()
        // A null channelId is sent as "", whereas the click events below send 0.
        params["channel_id"] = data.channelId ?: ""

        val ma2 = JSONArray()
        // card_error collects the errorContent of items whose signStatus is "1", and is "[]" when
        // there are none.
        data.detailItems?.filter {
            it.signStatus == "1"
        }?.forEach {
            ma2.put(it.errorContent)
        }
        params["card_error"] = ma2.toString()

        // The ride and food fields are sent only for channel 229. Items whose bizScope is neither
        // BR_TRAVEL nor BR_FOOD add nothing, and if several items share a scope, the last one
        // wins.
        if (data.channelId != null && data.channelId == 229) {
            data.detailItems?.forEach {
                // An unknown signStatus gives an empty status string.
                val status = when(it.signStatus) {
                    "0" -> "unsigned"
                    "1" -> "need_signed"
                    "2" -> "signed"
                    else -> ""
                }
                val ma = if(null != it.signTypes) {
                    // signTypes is sent as a JSON-array string, and a null value gives "[]".
                    JSONArray(it.signTypes).toString()
                } else {
                    "[]"
                }
                val scope = it.selectAction?.actionData?.bizScope
                if (scope == "BR_TRAVEL") {
                    params["ride_account_sign_status"] = status
                    params["ride_account_sign_type"] = ma
                }
                if (scope == "BR_FOOD") {
                    params["food_account_sign_status"] = status
                    params["food_account_sign_type"] = ma
                }
            }
        }

        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_details_sw", params)
    }

    /**
     * 管理列表返回点击
     */
    fun trackManagementBack() {
        val params = mutableMapOf<String, Any?>()
        params["button_name"] = "back"
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_ck", params)
    }

    /**
     * 管理列表 toast 点击
     */
    fun trackSignedToastClick(data: CashierPayMethodListResp.RespData?) {
        val params = mutableMapOf<String, Any?>()
        // Counts the signed entries, or 0 when data, the section or the list is missing.
        params["signed_payment_numbers"] = data?.paymentMethodSection?.entryList?.size ?: 0
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_toast_ck", params)
    }

    /**
     * 管理列表 toast 曝光
     */
    fun trackSignedToastSwitch(data: CashierPayMethodListResp.RespData?) {
        val params = mutableMapOf<String, Any?>()
        // Uses the same count as the toast click event.
        params["signed_payment_numbers"] = data?.paymentMethodSection?.entryList?.size ?: 0
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_management_toast_sw", params)
    }

    /**
     * 详情页点击
     */
    fun trackDetailsButtonClick(btnName: String, channelId: Int?) {
        val params = mutableMapOf<String, Any?>()
        // A null channelId is sent as 0.
        params["channel_id"] = channelId ?: 0
        params["button_name"] = btnName
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_details_ck", params)
    }

    /**
     * 详情页点击
     */
    fun trackDetailsItemClick(btnName: String, info: PayMethodDetailData.DetailItemInfo?) {
        val params = mutableMapOf<String, Any?>()
        params["channel_id"] = info?.channelId ?: 0
        params["button_name"] = btnName
        // Sends "" when the item, its select action, its action data or bizScope is null.
        params["biz_scope"] = info?.selectAction?.actionData?.bizScope ?: ""
        FinOmegaSDK.trackEventV2("fin_gppay_payment_method_details_ck", params)
    }
}
