/*
 * Helpers over pay-method items: logging the selected methods of a list result, checks on combine
 * tags, guide tips and prepay combining, a text form of promotion ids, and tests of whether two
 * items name the same channel, card and funding source. Nothing is stored except the debug flag,
 * which is read once when the object is first used.
 */
package cashier.paymethod.report

import android.text.TextUtils
import config.FeatureFlags
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.getFundingSource
import com.didi.global.fintech.cashier.estimate.model.ext.isAvailable
import com.didi.global.fintech.cashier.estimate.model.ext.isPrepayChannel
import com.didi.global.fintech.cashier.estimate.model.ext.isRecommended
import com.didi.global.fintech.cashier.estimate.model.ext.isWalletChannelSign
import com.didi.global.fintech.cashier.estimate.model.ext.isWalletUnlock
import com.didi.payment.ut.log.FinLogUT
import com.didi.sdk.global.DidiGlobalPayMethodListData.PayMethodListResult
import com.didi.sdk.util.NumericUtils

object PayMethodUtils {

    private val debugEnabled = FeatureFlags.isDebugEnabled()

    @JvmStatic
    fun logPayMethodListResult(channelRep: Boolean, channelRes: PayMethodListResult?) {
        // A null result still logs, just with an empty map.
        val params = LinkedHashMap<String, Any?>()
        channelRes?.let {
            var selectedStr = "["
            params["version"] = if (channelRep) "2.0" else "1.0"
            params["has_refreshed"] = it.hasRefreshed
            params["combined_tags"] = it.combinedTags
            // Each selected method is keyed by its channel id, so two selections on the same
            // channel keep only the later one in params, while both still appear in
            // selected_channels.
            it.selectedPayMethods.forEach { item ->
                params[item.channelId.toString()] =
                    item.channelId.toString() + "_" + item.cardIndex + "_" + item.combineTag
                // Entries are separated by two spaces, e.g.
                // "[channel_id:150,card_index:3,combine_tag:x  ]" for one selection.
                selectedStr += "channel_id:" + item.channelId + ",card_index:" + item.cardIndex + ",combine_tag:" + item.combineTag + "  "
                // Flags a channel 150 selection with no card index by storing its channel id under
                // card_index_null.
                if (item.channelId == 150 && TextUtils.isEmpty(item.cardIndex)) {
                    params["card_index_null"] = item.channelId
                }
            }
            params["selected_channels"] = "$selectedStr]"
        }
        FinLogUT.logInfo("cashier_pay_method", params)
    }

    /**
     * Matches only when the guest's combine tag is in the host's allowed tags and the guest is
     * both recommended and available; null allowed tags never match.
     */
    fun isHostGuestMatch(hostItemInfo: PayMethodItemData, guestItemInfo: PayMethodItemData): Boolean {
        return if (hostItemInfo.allowedCombineTags?.contains(guestItemInfo.combineTag) == true &&
            guestItemInfo.isRecommended && guestItemInfo.isAvailable
        ) {
            true
        } else {
            false
        }
    }

    fun getPromotionIdsText(data: PayMethodItemData): String {
        val obj = data.logData
        return if (obj == null) {
            ""
        } else {
            try {
                val arr = obj.getAsJsonArray("promotion_id")
                var result = ""
                if (arr != null && arr.size() > 0) {
                    var i = 0
                    val n = arr.size()
                    // Empty names are skipped, e.g. ["a","b",""] builds "a," then "a,b," because b
                    // is not the last element, and the trim below turns that into "a,b".
                    while (i < n) {
                        val item = arr[i]
                        val itemName = item.asString
                        if (!TextUtils.isEmpty(itemName)) {
                            result = result + itemName
                            if (i != n - 1) {
                                result = "$result,"
                            }
                        }
                        i++
                    }
                    if (result.endsWith(",")) {
                        result = result.substring(0, result.length - 1)
                    }
                }
                result
            } catch (e: Exception) {
                // A non-string element or a non-array promotion_id throws and makes the whole
                // result "".
                e.printStackTrace()
                ""
            }
        }
    }

    fun isGuideTipShown(itemData: PayMethodItemData): Boolean {
        // Shown only when there is a guide title and the select action is a wallet unlock.
        return if (!TextUtils.isEmpty(itemData.commonCfg?.guideInfo?.title) && itemData.commonCfg?.selectAction?.isWalletUnlock() == true) {
            true
        } else {
            false
        }
    }

    fun isGuideTipHighlighted(itemData: PayMethodItemData): Boolean {
        // Highlighted only when there is a guide title and the select action is a wallet channel
        // sign.
        return if (!TextUtils.isEmpty(itemData.commonCfg?.guideInfo?.title) && itemData.commonCfg?.selectAction?.isWalletChannelSign() == true) {
            true
        } else {
            false
        }
    }

    fun hasAvailableCombinedItems(itemData: PayMethodItemData): Boolean {
        // True only for a prepay channel whose allowed combine tags exist and are not empty.
        return if (itemData.isPrepayChannel) {
            itemData.allowedCombineTags?.isEmpty() == false
        } else {
            false
        }
    }

    fun isSameTextIgnoreCase(str1: String?, str2: String?): Boolean {
        // Two values that NumericUtils reports as empty count as equal; an empty value against a
        // non-empty one does not; otherwise they are compared ignoring case.
        if (NumericUtils.isEmpty(str1)) {
            return if (NumericUtils.isEmpty(str2)) {
                true
            } else {
                false
            }
        }
        return if (NumericUtils.isEmpty(str2)) {
            false
        } else {
            str1?.equals(str2!!, ignoreCase = true) == true
        }
    }

    fun isDebugMode():Boolean{
        return debugEnabled
    }

    fun isSameChannelAndCard(payItem1: PayMethodItemData, payItem2: PayMethodItemData): Boolean {
        // Card indexes are compared ignoring case, but funding sources are compared exactly.
        return payItem1.channelId == payItem2.channelId && isSameTextIgnoreCase(payItem1.cardIndex, payItem2.cardIndex) && isSameFundingSource(payItem1.getFundingSource(), payItem2.getFundingSource())
    }

    fun isSameFundingSource(fundingSource1: String?, fundingSource2: String?): Boolean {
        // Null and "" count as the same funding source, since TextUtils.isEmpty accepts both.
        return if (TextUtils.isEmpty(fundingSource1)) {
            TextUtils.isEmpty(fundingSource2)
        } else {
            fundingSource1 == fundingSource2
        }
    }

}
