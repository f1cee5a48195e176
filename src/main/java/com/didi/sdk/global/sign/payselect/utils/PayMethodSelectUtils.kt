/*
 * Compares, classifies and logs PayMethodItemInfo entries for a payment-method selection screen,
 * and parses small JSON fields carried on them. The combine rules build on each other:
 * isSpecialChannel (channel 120 or 190) picks the anchor item, and isZeroString decides whether a
 * marketing amount counts as zero. isPairCombinable feeds shouldAddIntentChannel, which in turn
 * feeds shouldCombineIntent. updateCombineFlag changes the highlight flag of an item in place, so
 * it must run after selection flags change. JSON parse failures are printed and replaced by
 * defaults (0 or an empty string) instead of being thrown.
 */
package com.didi.sdk.global.sign.payselect.utils

import android.text.TextUtils
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.payment.ut.log.FinLogUT
import com.didi.sdk.global.DidiGlobalPayMethodListData.PayMethodListResult
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.view.helper.PayMethodSelectHelper
import org.json.JSONException
import org.json.JSONObject

object PayMethodSelectUtils{

    /** The rows' modules reach these rules as PayMethodSelectUtils.instance. */
    @JvmStatic
    val instance: PayMethodSelectUtils
        get() = this

    @JvmStatic
    fun optIntFromJson(jsonStr: String?, key: String): Int {
        // Returns 0 for a null string, malformed JSON, or a missing or non-numeric key, because
        // optInt also defaults to 0; callers cannot tell these cases from a real 0.
        var result = 0
        try {
            if (jsonStr != null) {
                val jsonObject = JSONObject(jsonStr)
                result = jsonObject.optInt(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 记录已选支付方式
     */
    @JvmStatic
    fun logPayMethodSelection(isNewVersion: Boolean, result: PayMethodListResult?) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // When result is null the event is still logged, with an empty map.
        if (result != null) {
            params["version"] = if (isNewVersion) "2.0" else "1.0"
            params["has_refreshed"] = result.hasRefreshed
            params["combined_tags"] = result.combinedTags
            var selectedChannels = "["
            for (method in result.selectedPayMethods) {
                // Entries are keyed by channel id, so two selected methods on the same channel
                // overwrite each other here, while selected_channels below keeps both. For
                // example, channel 150 with card "x" and tag "t" stores "150" -> "150_x_t".
                params[method.channelId.toString()] =
                    "${method.channelId}_${method.cardIndex}_${method.combineTag}"
                selectedChannels += "channel_id:${method.channelId},card_index:${method.cardIndex},combine_tag:${method.combineTag}  "
                // Flags a channel-150 selection that has no card index; the value stored is the
                // channel id itself.
                if (method.channelId == 150 && TextUtils.isEmpty(method.cardIndex)) {
                    params["card_index_null"] = method.channelId
                }
            }
            params["selected_channels"] = "$selectedChannels]"
        }
        FinLogUT.logInfo("pay_method_sel", params)
    }

    /**
     * 更新渠道153的合并标记
     */
    @JvmStatic
    fun updateCombineFlag(items: List<PayMethodItemInfo>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        // Only the channel-153 item is updated; if the list has none, nothing changes.
        val combineItem =
            (items.find { item -> item.channelId == 153 }) ?: return
        val selectedItemList = items.filter { item ->
            item.isSelected
        }
        // The item is highlighted only when several items are selected and one of them is channel
        // 153. Selected ids [153, 150] give true, while [153] alone or [150, 151] give false.
        combineItem.isHighlighted = selectedItemList.map { it.channelId }.let { channelIdList ->
            channelIdList.size > 1 && channelIdList.contains(153)
        }
    }

    /**
     * 判断是否是相同的支付方式
     */
    fun isSamePayMethod(payItem1: PayMethodItemInfo, payItem2: PayMethodItemInfo) =
        (payItem1.channelId == payItem2.channelId)
                && PayMethodSelectHelper.isSameCardIndex(payItem1.cardIndex, payItem2.cardIndex)
                && isSameString(payItem1.payUrl, payItem2.payUrl)


    /**
     * Null and empty strings count as equal, so a payUrl of null matches ""; this is the last
     * clause of isSamePayMethod.
     */
    private fun isSameString(s1: String?, s2: String?): Boolean {
        return if (TextUtils.isEmpty(s1)) {
            TextUtils.isEmpty(s2)
        } else {
            s1 == s2
        }
    }

    /**
     * 获取促销id
     */
    fun getPromotionIds(data: PayMethodItemInfo): String {
        // Missing logData returns "" without parsing anything.
        val logData = data.logData ?: return ""
        var promotionIds = ""
        try {
            val jsonObject = JSONObject(logData)
            val array = jsonObject.optJSONArray("promotion_id")
            // Joins the non-empty entries of the promotion_id array with commas and drops the
            // trailing comma, so ["a", "", "b"] becomes "a,b". A missing array or a parse error
            // returns "".
            if (array != null && array.length() > 0) {
                for (i in 0 until array.length()) {
                    val s = array.optString(i, "")
                    if (!TextUtils.isEmpty(s)) {
                        promotionIds = "$promotionIds$s,"
                    }
                }
                if (promotionIds.endsWith(",")) {
                    promotionIds = promotionIds.substring(0, promotionIds.length - 1)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return promotionIds
    }

    /**
     * 零金额（营销策略计算）
     */
    fun isZeroString(marketing: String?): Boolean {
        var isZero = false
        // Null or empty text is treated as non-zero.
        if (TextUtils.isEmpty(marketing)) { //可能为null或"" 注意
            isZero = false
        } else {
            try {
                // Only text that parses as an integer equal to zero gives true: "0" and "00" do,
                // while "0.0" or "abc" throw, are caught and stay false.
                isZero = marketing!!.toInt() == 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isZero
    }

    /**
     * 渠道id是否为190或120
     *
     * @param channelId 想要判断的渠道id。
     */
    fun isSpecialChannel(channelId: Int): Boolean {
        return channelId == 190 || channelId == 120
    }

    /**
     * 是否可以合并
     */
    fun isCombinable(data: PayMethodItemInfo): Boolean {

         // The checks run in order and the first match wins; grayed items are never combinable.
         if (data.isGrayed) {
            return false
        }

        // A channel-120 item with no allowed tags qualifies when its marketing amount is zero or
        // when it is not in dependent mode.
        if (data.isChannel120
            && data.allowedCombineTags!!.isEmpty()
            && (isZeroString(data.marketingText) || !data.isDependentMode)
        ) {
            return true
        }

        // A channel-120 item with allowed tags qualifies only when its amount is zero.
        if (data.isChannel120 && data.allowedCombineTags!!.isNotEmpty()
            && isZeroString(data.marketingText)
        ) {
            return true
        }

        // Channel 190 qualifies at a zero amount only when it is sufficient; the insufficient case
        // falls through to isTypeOneAvailable.
        if (data.isChannel190 && isZeroString(data.marketingText)
            && data.isSufficient
        ) {
            return true
        }

        return isTypeOneAvailable(data)
    }

    /** The check above under the name PayItemStateProcessor (daldelix) calls. */
    fun isDirectlyUsable(info: PayMethodItemInfo): Boolean = isTypeOneAvailable(info)

    /**
     * 渠道190在状态1下是否可用
     */
    private fun isTypeOneAvailable(info: PayMethodItemInfo): Boolean {
        // An insufficient channel-190 item still qualifies if it is not in dependent mode and its
        // status is 1.
        if (info.isChannel190
            && !info.isSufficient
            && !info.isDependentMode
            && info.status == 1
        ) {
            return true
        }
        return false
    }

    /**
     * 是否是按钮样式1
     */
    fun isButtonTypeOne(info: PayMethodItemInfo): Boolean {
        val presenter = info.payPresenter
        val buttonType = presenter?.buttonType
        // Putting the literal first means a missing presenter or a null buttonType returns false.
        return "1" == buttonType
    }

    /**
     * Only the entry with channel id 0 counts. It also needs add-payment items, or a first
     * add-payment item on channel 229 with no addable cards.
     */
    fun hasAddPaymentEntry(item: PayMethodItemInfo)  =
        (item.channelId == 0)
                && (
                (hasAddPaymentItems(item))
                        || (hasAddPaymentWithChannel229(item)))

    /**
     * 是否存在可以合并的渠道
     */
    fun canCombineWith(
        hostItemInfo: PayMethodItemInfo,
        guestItemInfo: PayMethodItemInfo
    ): Boolean {
        // The elvis applies to contains alone, so a host without allowed tags yields false. The
        // guest must also have status 1 and be addable.
        return hostItemInfo.allowedCombineTags?.contains(guestItemInfo.combineTag) ?: false
            && guestItemInfo.status == 1
            && guestItemInfo.isAddable
    }

    /**
     * 是否有引导信息
     */
    fun hasGuideInfo(data: PayMethodItemInfo): Boolean {
        return data.payPresenter?.guideInfo != null
    }

    /**
     * 是否有按钮样式
     */
    fun hasButtonType(info: PayMethodItemInfo): Boolean {
        val temp = info.payPresenter
        return !TextUtils.isEmpty(temp?.buttonType)
    }

    /**
     * 是否存在可合并的预选渠道
     */
    fun hasPendingCombine(curSelectedChannels: List<PayMethodItemInfo>): Boolean {
        // An anchor-channel item whose marketing text is null, empty or non-zero counts as
        // pending, because isZeroString returns false for all of these.
        for (info in curSelectedChannels) {
            if (isSpecialChannel(info.channelId)
                && !isZeroString(info.marketingText)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否有可用的freeze数据
     */
    fun hasValidFreezeBanner(data: AccountFreezeData?) =
        data != null && data.isBannerValid

    /**
     * 判断频道外预选渠道 能否合并生效
     */
    fun shouldCombineIntent(
        curSelectedChannels: List<PayMethodItemInfo>,
        intentChannel: PayMethodItemInfo
    ): Boolean {
        // The intent item is rejected when it has no page source, when its pass-through flag is
        // disabled, or when it is channel 121.
        val intentChannelPageSource = intentChannel.pageSource ?: return false
        //透传参数关闭
        if (!intentChannelPageSource.isEnabled) {
            return false
        }
        if (intentChannel.channelId == 121) {
            return false
        }
        //状态合并
        if (shouldAddIntentChannel(curSelectedChannels, intentChannel)) {
            return true
        }
        //无合并资格
        if (curSelectedChannels.isNotEmpty()) {
            // Otherwise the first selected item decides: no page source gives false, a disabled
            // one gives true, and an enabled one falls through to false.
            curSelectedChannels[0].pageSource?.let { ps ->
                if (!ps.isEnabled) {
                    return true
                }
            } ?: return false
        }
        return false
    }

    /**
     * 判断是否需要合并 预选渠道 外渠道
     */
    fun shouldAddIntentChannel(
        curSelectedChannels: List<PayMethodItemInfo>,
        intentChannel: PayMethodItemInfo
    ): Boolean {
        //现在已选择
        val anchor =
            curSelectedChannels.find { isSpecialChannel(it.channelId) }?.allowedCombineTags
                ?: return false
        // True only when the selection is exactly one anchor plus a partner it allows, and the
        // intent item is not already in the list (by equals). The anchor's allowed tags must also
        // not include the intent's combine tag.
        return (isPairCombinable(curSelectedChannels) //合并
                && !curSelectedChannels.contains(intentChannel) //非已选择列表
                //合并白名单逻辑
                && !anchor.contains((intentChannel.combineTag)))
    }

    /**
     * 是否是两个可合并的渠道
     */
    private fun isPairCombinable(list: List<PayMethodItemInfo>): Boolean {
        // For example, [190 with tags {A}, an item tagged A] passes, while three items or a
        // partner tagged B fail. The anchor is the first special-channel item found, and any
        // special-channel item passes the all-check regardless of its tags.
        if (list.size != 2) {
            return false
        }
        val anchor = list.find {
            isSpecialChannel(it.channelId)
        }?.allowedCombineTags ?: return false

        return list.all {
            isSpecialChannel(it.channelId)
                    || anchor.contains(it.combineTag)
        }
    }

    /**
     * 判断是否存在addpayment items
     */
    fun hasAddPaymentItems(data: PayMethodItemInfo) =
        data.payPresenter?.addPaymentInfo?.hasAddCards()  == true
                && data.payPresenter?.addPaymentInfo?.items?.isNotEmpty() == true

    /**
     * 判断首个addpayment item是否为渠道229 且没有可添加的卡
     */
    fun hasAddPaymentWithChannel229(data: PayMethodItemInfo) =
        (data.payPresenter?.addPaymentInfo?.items?.firstOrNull()?.channelId == 229)
                && data.payPresenter?.addPaymentInfo?.hasAddCards() == false


    /**
     * 用于判断是否显示合并
     */
    fun isCombinableItem(itemData: PayMethodItemInfo) =
        (itemData.isChannel120 && itemData.allowedCombineTags!!.isNotEmpty())
                || (itemData.isChannel190 && itemData.isSufficient)

    /**
     * A balance (channel 120/190) that does not cover the price and may be topped up: its row
     * offers the top-up button.
     */
    fun isEligibleBalance(item: PayMethodItemInfo) =
        isSpecialChannel(item.channelId) && !item.isSufficient
                && item.payPresenter?.hideTopUpBtn != 1

    /** The guide's arrow and click are hidden when its select action names nothing to run. */
    fun isGuideHidden(item: PayMethodItemInfo) =
        item.payPresenter?.guideInfo?.selectAction?.isActive() != true

    /** A card row shows its guide when it has one and the row is not grayed. */
    fun shouldShowGuide(item: PayMethodItemInfo) = hasGuideInfo(item) && !item.isGrayed
}
