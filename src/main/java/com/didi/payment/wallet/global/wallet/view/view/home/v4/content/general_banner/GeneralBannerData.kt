/*
 * Holds one banner's display settings as an immutable, serializable value object. Every field is
 * nullable and defaults to null, so any subset of them can be given when building it. Title,
 * subtitle and button share the TitleInfo type, and the companion constants give the string codes
 * for bannerType and type names.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.general_banner

import com.didi.payment.wallet_ui.bubble.BubbleInfo
import java.io.Serializable

data class GeneralBannerData(
    val newBanner: Boolean? = null,
    val bgColor: String?= null,
    val color: String?= null,
    val freezeStatus: String?= null,
    val hitNewDisplay: Boolean?= null,
    val iconUrl: String?= null,
    val backgroundUrl: String?= null,
    val style: String?= null,
    val logoUrl: String?= null,
    // logdata 数据
    val logData: MutableMap<String, Any>? = null,
    val link: String? = null,
    val icon: String? = null,
    val bgIcon: String? = null,
    val title: TitleInfo? = null,
    val subtitle: TitleInfo? = null,
    val button: TitleInfo? = null,
    val highlightInfo: BubbleInfo? = null,
    val bannerType:String?=null,
    val isNeedUpLoad:Boolean?=null
) : Serializable{
    companion object{
        const val BANNER_TYPE_MIDDLE_PIC = "60"  //新的banner表示type.中图
        const val BANNER_TYPE_BIG_PIC = "70"  //新的model表示type.大图
        /**
         * These three are word-style type names, unlike the numeric bannerType codes above.
         */
        const val TYPE_NEW_FREEZE = "new_freeze"  //新的model表示type.
        const val TYPE_NEW_BANNER = "new_banner"  //新的model表示type.
        const val TYPE_NEW_KYC = "new_kyc"  //新的model表示type.

    }
}
