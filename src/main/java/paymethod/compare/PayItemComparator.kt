/*
 * Decides whether two PayMethodItemData entries denote the same payment method by comparing
 * channelId first, then cardIndex ignoring case, then fundingSource exactly. Each later check runs
 * only if the earlier one matched. Both text helpers count two empty values as equal, but they
 * differ in case handling and in which emptiness utility they rely on.
 */
package paymethod.compare

import android.text.TextUtils
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.sdk.util.NumericUtils

/**
 * Comparator helper for PayMethodItemData
 */
object PayItemComparator {

  /**
   * 判断两个字符串是否相等（忽略大小写）
   *
   * @param v1 item1
   * @param v2 item2
   * @return true, if both item1 and item2 are blank
   * or both item1 and item2 have the same contents, ignoring case.
   */
  fun isSameText(v1: String?, v2: String?): Boolean {
    if (NumericUtils.isEmpty(v1)) {
      return NumericUtils.isEmpty(v2)
    }
    // Once v1 is non-empty, an empty v2 gives false; otherwise "Abc" and "aBC" compare true.
    return if (NumericUtils.isEmpty(v2)) {
      false
    } else v1.equals(v2, ignoreCase = true)
  }

  /**
   * 判断两个支付方式是否是同一个
   * <p>
   * 以下条件均满足时视为同一个：
   * - channelId相同
   * - cardIndex相同
   * - fundingSource相同
   *
   * @param payItem1 支付方式
   * @param payItem2 支付方式
   * @return 是否相同
   */
  fun isSamePayMethod(payItem1: PayMethodItemData, payItem2: PayMethodItemData): Boolean {
    // channelId equals?
    if (payItem1.channelId == payItem2.channelId) {
      // cardIndex equals?
      val cardIndex1: String? = payItem1.extraInfo?.cardIndex
      val cardIndex2: String? = payItem2.extraInfo?.cardIndex
      // cardIndex ignores case, so "ab12" and "AB12" match, while fundingSource below must match
      // exactly.
      if (isSameText(cardIndex1, cardIndex2)) {
        // fundingSource equals?
        val fundingSourceId1: String? = payItem1.extraInfo?.fundingSource
        val fundingSourceId2: String? = payItem2.extraInfo?.fundingSource
        // If both items lack a fundingSource, whether null or "", they count as the same here.
        return isEqualOrBothEmpty(fundingSourceId1, fundingSourceId2)
      }
    }
    // Reached only when channelId or cardIndex differs, because fundingSource decides through the
    // return above.
    return false
  }

  /**
   * 两个字符串是否相等
   * <p>
   * 如果两个字符串都为空，则也被判定为相等
   *
   * @param v1 字符串1
   * @param v2 字符串2
   * @return 是否相等
   */
  fun isEqualOrBothEmpty(v1: String?, v2: String?): Boolean {
    // TextUtils.isEmpty treats null and "" alike, so (null, "") gives true, but "A" and "a" give
    // false.
    return if (TextUtils.isEmpty(v1)) {
      TextUtils.isEmpty(v2)
    } else v1 == v2
  }
}
