/*
 * Carries the display and tracking data for one wallet home card, with every field optional except
 * sofiAccountStatus, which defaults to the OPEN_ACCOUNT_BEFORE value.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import com.didi.payment.wallet.global.wallet.view.view.home.v3.SofiAccountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip
import com.didi.payment.wallet_ui.bubble.BubbleInfo
import java.io.Serializable

/**
 * Java serialization of this class succeeds only if every nested object and each logData value is
 * itself serializable at runtime.
 */
data class CardInfo(
    val type: String? = null,
    val title: TextInfo? = null,
    val subTitle: TextInfo? = null,
    val amount: Amount? = null,
    val tag: TagInfo? = null,
    val button: ButtonInfo? = null,
    val bgPicUrl: String? = null,
    val linkUrl: String? = null,
    val tipInfo: RedTip? = null,
    val logData: Map<String,Any>? = null,
    val upgradeInfo: UpgradeInfo? = null,
    val sofiAccountStatus:String = SofiAccountStatus.OPEN_ACCOUNT_BEFORE.value,
    val bubbleInfo: BubbleInfo? = null,
): Serializable
