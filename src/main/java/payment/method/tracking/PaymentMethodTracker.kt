/*
 * Builds analytics parameter maps for a payment-method selection page and sends each one as a
 * named event through CashierTracker. Two values are shared across calls. pageType is set by
 * setPageType and stamped onto most events. stayStartTime is set by trackShow and read by
 * trackStayTime to measure how long the page stayed open. So setPageType should come before the
 * other calls and trackShow before trackStayTime. trackGroupList fans out into one exposure event
 * per group, and each event carries every item of that group serialized as a JSON string.
 */
package payment.method.tracking

import android.text.TextUtils
import cashier.paymethod2.isBindCard
import cashier.paymethod2.isBindType
import cashier.paymethod2.isNotDisabled
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.model.net.response.BalanceActionType
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodGroupData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.model.TabPageData
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PaymentMethodTracker {
    /**
     * Lives as long as the object, so a value set for one page carries into all later events until
     * setPageType replaces it.
     */
    private var pageType: String = ""
    /**
     * Epoch milliseconds of the most recent trackShow. It stays 0 until the first show, and
     * trackStayTime never resets it, so repeated trackStayTime calls all measure from the same
     * show.
     */
    private var stayStartTime = 0L

    /**
     * Serializes the tags as a JSON array string such as ["a","b"]. Both a null list and a
     * JSONException yield "[]", so marketing_desc is always present.
     */
    private fun toJsonArray(tags: List<String>?) = if (tags != null) {
        try {
            JSONArray(tags).toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            "[]"
        }
    } else {
        "[]"
    }

    private fun trackGroupPayments(group: PayMethodGroupData) {
        // Shown items come first, then hidden ones, so pay_list keeps that order. is_fold comes
        // from each item's own isFolded flag, not from which list the item was in.
        val itemList = arrayListOf<PayMethodItemData>().apply {
            addAll(group.showItemList)
            addAll(group.hideItemList)
        }

        val jsonArray = JSONArray().apply {
            itemList.forEach {
                val payment = JSONObject().apply {
                    put("channel_id", it.channelId)
                    put("funding_source", it.extraInfo?.fundingSource ?: "")
                    put("channel_name", it.title)
                    put("marketing_desc", toJsonArray(it.discountTags))
                    put("is_enabled", if (it.isNotDisabled()) "1" else "0")
                    put("is_selected", if (it.isSelected) "1" else "0")
                    put("status_desc", it.subTitle ?: "")
                    put("type", it.itemType)
                    put("action_name", it.selectAction?.action ?: "")

                    // 190: balance channel
                    if (it.channelId == 190) {
                        put("balance", it.balanceInfo?.balance?.fee ?: "")
                        // A SELECT click reports status 0 whatever the balance action is. Any
                        // other click reports the balance action type, falling back to 0 when it
                        // is absent.
                        if (it.localClkAction == SodaClkAction.SELECT) {
                            put("status", 0)
                        } else {
                            put("status", it.balanceInfo?.balanceAction?.type ?: 0)
                        }
                        put("marketing_desc", toJsonArray(it.discountTags))
                    }
                    // 150: card channel
                    if (it.channelId == 150) {
                        put("card_index", it.extraInfo?.cardIndex ?: "")
                        put("card_select_suffix", it.title ?: "")
                    }
                    put("is_fold", if (it.isFolded) "1" else "0")

                    val guideAction = it.guideInfo?.selectAction?.action
                    // TextUtils.isEmpty treats null and an empty string alike, so a missing
                    // guideInfo, selectAction or action all give if_guide "no".
                    if (!TextUtils.isEmpty(guideAction)) {
                        put("if_guide", "yes")
                    } else {
                        put("if_guide", "no")
                    }
                    put("guide_desc", it.guideInfo?.title ?: "")
                }
                put(payment)
            }
        }

        val param = mutableMapOf<String, Any?>()
        param["page_type"] = pageType
        param["list_type"] = group.name ?: ""
        param["pay_list"] = jsonArray.toString()
        CashierTracker.trackEvent("fin_delivery_payment_method_payments_sw", param)
    }

    fun setPageType(type: String) {
        pageType = type
    }

    fun trackNoAvailable() {
        val param = mutableMapOf<String, Any?>()
        param["page_type"] = pageType
        CashierTracker.trackEvent("fin_delivery_payment_method_noavailable_sw", param)
    }

    /**
     * from may be null, and then every from_ field is sent as an empty string. button_name is
     * picked from the destination's localClkAction. When guided is true, a later block overwrites
     * it, but only for channels 150 and 190.
     */
    fun trackChannelChange(from: PayMethodItemData?, destItemData: PayMethodItemData, guided: Boolean = false) {
        val param = mutableMapOf<String, Any?>()
        param["from_channel_id"] = from?.channelId ?: ""
        param["from_card_index"] = from?.extraInfo?.cardIndex ?: ""
        param["from_funding_source"] = from?.extraInfo?.fundingSource ?: ""
        param["from_channel_name"] = from?.title ?: ""

        param["channel_id"] = destItemData.channelId ?: ""
        param["card_index"] = destItemData.extraInfo?.cardIndex ?: ""
        param["funding_source"] = destItemData.extraInfo?.fundingSource ?: ""
        param["channel_name"] = destItemData.title ?: ""

        val guideAction = destItemData.guideInfo?.selectAction?.action
        if (!TextUtils.isEmpty(guideAction)) {
            param["if_guide"] = "yes"
        } else {
            param["if_guide"] = "no"
        }
        param["guide_desc"] = destItemData.guideInfo?.title ?: ""

        param["is_enabled"] = if (destItemData.isNotDisabled()) "1" else "0"
        param["is_selected"] = if (destItemData.isSelected) "1" else "0"
        param["status_desc"] = destItemData.subTitle ?: ""
        param["type"] = destItemData.itemType ?: ""

        param["sign_status"] = if (destItemData.isSigned) "1" else "0"

        if (destItemData.channelId == 190) {
            param["balance"] = destItemData.balanceInfo?.balance?.fee ?: ""
        }

        if (destItemData.channelId == 150) {
            param["card_select_suffix"] = destItemData.title ?: ""
        }

        // Several paths set no button_name, and the key is then absent from the event. These are:
        // TOPUP on a channel other than 190, ARROW on an item that is not bind-card, not bind-type
        // and not 190, an unmatched or null balance action type, and any other click action.
        when (destItemData.localClkAction) {
            SodaClkAction.SELECT -> {
                param["button_name"] = "select"
            }
            SodaClkAction.TOPUP -> {
                if (destItemData.channelId == 190) {
                    param["button_name"] = "deposit"
                }
            }
            SodaClkAction.ARROW -> {
                // isBindCard is checked before isBindType, so an item that satisfies both reports
                // add_payment_method.
                if (destItemData.isBindCard) {
                    param["button_name"] = "add_payment_method"
                } else if (destItemData.isBindType()) {
                    param["button_name"] = "sign_up"
                } else if (destItemData.channelId == 190) {
                    destItemData.balanceInfo?.balanceAction?.type?.let {
                        when (it) {
                            // Matches the raw type against each BalanceActionType's value. For
                            // example, a type equal to UNLOCK.value yields "unlock".
                            BalanceActionType.UNLOCK.value -> {
                                param["button_name"] = "unlock"
                            }
                            BalanceActionType.AUTHORIZE.value -> {
                                param["button_name"] = "authorize"
                            }
                            BalanceActionType.NOKYC.value -> {
                                param["button_name"] = "kyc"
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
        // Runs after the when block, so it takes precedence. For example, a guided channel-190
        // item clicked with SELECT ends with button_name "guide", not "select".
        if (guided) {
            if (destItemData.channelId == 150) {
                param["button_name"] = "card_nubank_guide"
            } else if (destItemData.channelId == 190) {
                param["button_name"] = "guide"
            }
        }
        CashierTracker.trackEvent("fin_delivery_payment_method_payments_ck", param)
    }

    fun trackGroupList(data: TabPageData?) {
        // A null data or a null group list sends nothing. Otherwise one payments_sw event is sent
        // per group, in list order.
        data?.groupDataList?.forEach { group ->
            trackGroupPayments(group)
        }
    }

    fun trackExit(exitFrom: String) {
        val param = mutableMapOf<String, Any?>()
        param["page_type"] = pageType
        param["button_name"] = exitFrom
        CashierTracker.trackEvent("fin_delivery_payment_method_ck", param)
    }

    fun trackStayTime(isClickConfirm: Boolean, isChange: Boolean, selectItems: ArrayList<GPayMethodItemV2>?) {
        val param = mutableMapOf<String, Any?>()
        param["is_click_confirm"] = isClickConfirm
        param["is_change"] = isChange
        // Kotlin's nullable toString turns a null list into the literal text "null".
        param["select_items"] = selectItems.toString()
        param["page_type"] = pageType
        val endStayTime = System.currentTimeMillis()
        // Example: trackShow at 1000 ms and this call at 4500 ms gives a stay_time of 3500.
        // Without a prior trackShow, the value is the whole current epoch time.
        param["stay_time"] = endStayTime - stayStartTime
        CashierTracker.trackEvent("fin_delivery_payment_method_time_sw", param)
    }

    fun trackShow() {
        // Each show restarts the window that trackStayTime measures.
        stayStartTime = System.currentTimeMillis()
        val param = mutableMapOf<String, Any?>()
        param["page_type"] = pageType
        CashierTracker.trackEvent("fin_delivery_payment_method_sw", param)
    }

    fun trackTabClick() {
        val param = mutableMapOf<String, Any?>()
        param["page_type"] = pageType
        CashierTracker.trackEvent("fin_delivery_payment_method_tab_ck", param)
    }

    fun trackFoldClick(groupName: String) {
        val param = mutableMapOf<String, Any?>()
        param["page_type"] = pageType
        // Uses the same list_type key that trackGroupPayments fills from group.name.
        param["list_type"] = groupName
        CashierTracker.trackEvent("fin_delivery_payment_method_fold_ck", param)
    }

}
