/*
 * Builds and sends analytics events for the version-4 wallet home page, one method per card
 * exposure (SW), click (CK) or scroll. initPublicAttr and updateAccountStatus fill the shared base
 * map homePubAttr. Every tracker starts from a fresh copy of that map via getHomePubAttr, layers
 * card log data and computed fields on top with putAnyAll and put, and hands the result to
 * FinOmegaSDK or FinResOmegaUtils. trackAllSw walks the adapter's content list and routes each
 * card to its exposure method by view type. initPublicAttr should run before the trackers so the
 * page and source keys are present; homeUiAttr and entryParam are set from outside and reach only
 * a few events.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.service.IHomeService
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.tracker.FinResOmegaUtils
import com.didi.payment.base.tracker.PayTracker
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletUriParam
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.home.WalletHomeService
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.marketing.model.StaData
import com.didi.payment.wallet.global.wallet.view.view.home.HomePageListHelper
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.KycData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeContentV4Adapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi.SofiCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.general_banner.GeneralBannerData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift.GiftCoupon
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift.NewcomerPackageEntity
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift.WalletHomeGiftCenterData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.BaseCardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didichuxing.dfbasesdk.utils.JsonUtils

import org.json.JSONArray

import router.UrlRouter

/**
 * As a Kotlin object, its maps and entryParam exist once per process and are shared by every
 * caller, so values set for one page visit stay until overwritten.
 */
object HomeV4TracerManager {

    /**
     * Event ids for the gift-center and marketing-banner events; they are private and used only by
     * the trackers in this object.
     */
    private const val FIN_DISCOUNT_CENTER_NEWCOMER_CK = "fin_discount_center_newcomer_ck"
    private const val FIN_DISCOUNT_CENTER_NEWCOMER_SW = "fin_discount_center_newcomer_sw"
    private const val FIN_DISCOUNT_CENTER_TASK_LIST_CK = "fin_discount_center_task_list_ck"
    private const val FIN_DISCOUNT_CENTER_TASK_LIST_SW = "fin_discount_center_task_list_sw"
    private const val FIN_DISCOUNT_CENTER_TIME_LIMIT_CK = "fin_discount_center_time_limit_ck"
    private const val FIN_DISCOUNT_CENTER_TIME_LIMIT_SW = "fin_discount_center_time_limit_sw"
    private const val FIN_DISCOUNT_CENTER_TOAST_SW = "fin_discount_center_toast_sw"
    private const val FIN_WALLET_BANNER_CK = "fin_wallet_banner_ck"
    private const val FIN_WALLET_BANNER_SW = "fin_wallet_banner_sw"


    /**
     * Base attributes copied into nearly every event. It is never edited in place: initPublicAttr
     * and updateAccountStatus each build a copy of the current map, add keys and assign it back,
     * so keys written by one call survive the other.
     */
    private var homePubAttr: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Set from outside; trackHomeSW adds it as "entry" only when it is non-empty.
     */
    var entryParam: String? = null


    /**
     * Sets the static source and page fields read by WalletHomeService and FinResOmegaUtils, then
     * rebuilds homePubAttr with page, version and source keys.
     */
    fun initPublicAttr(ctx: Context?, source: String) {
        WalletHomeService.source = source
        // A Context that is not an Activity, or a null one, yields "" rather than a class name.
        FinResOmegaUtils.pubFromPage = (ctx as? Activity)?.componentName?.className ?: ""
        // If the uid param is missing or is not a String, uid becomes "".
        FinResOmegaUtils.uid = (PayBaseParamUtil.getParam(ctx, "uid") as? String) ?: ""

        // Starts from a copy of the current homePubAttr, so keys set earlier, such as resource_id
        // from updateAccountStatus, remain unless overwritten here.
        homePubAttr = getHomePubAttr().apply {
            put("pub_page", "wallet_home")
            // The home attributes always carry an empty pub_from_page, even though
            // FinResOmegaUtils.pubFromPage received the Activity class name above.
            put("pub_from_page", "")
            put("wallet_home_version", 4)
            // Maps source to a pair of values. For example, "3" gives sa_version 1 and pub_source
            // "wallet_sa_home", and "1" gives sa_version 2 and "wallet_mainlist". Any other value,
            // including "", gives sa_version 0 and an empty pub_source.
            val pubSource = when (source) {
                "1" -> {
                    put("sa_version", 2)
                    "wallet_mainlist"
                }
                "2" -> {
                    put("sa_version", 2)
                    "wallet_home"
                }
                "3" -> {
                    put("sa_version", 1)
                    "wallet_sa_home"
                }
                "4" -> {
                    put("sa_version", 1)
                    "wallet_sa_mainlist"
                }
                else -> {
                    put("sa_version", 0)
                    ""
                }
            }
            put("pub_source", pubSource)
        }
    }

    // 页面曝光
    fun trackHomeSW(menuList: List<HeadMenu?>?) {
        // Page exposure: the base attributes plus the header menus' log data and the location
        // country, then homeUiAttr, then the optional entry.
        val omegaData = getHomePubAttr().apply {
            menuList?.let { list ->
                val homeMenuDataList = mutableListOf<MutableMap<String, Any?>>()
                list.forEach {
                    // Null menus are skipped, so the JSON list can be shorter than menuList.
                    it ?: return@forEach
                    // Each menu's logData is copied into its own map, so one menu's keys never mix
                    // with another's; a menu with null logData becomes {}.
                    homeMenuDataList.add(putAnyAll(mutableMapOf(), it.logData))
                }
                // entrance_list is sent as JSON text with HTML escaping off; if menuList is null
                // the key is absent altogether.
                put("entrance_list", GsonKtx.toJsonDisableHtmlEscaping(homeMenuDataList, false))
            }

            put("location_country", PayBaseParamUtil.getParam(ApplicationContextProvider.context, "location_country"))
        }
        // homeUiAttr is merged after the other keys, so on a key clash its value replaces the base
        // or country value.
        omegaData.putAll(HomeV4TracerManager.homeUiAttr)
        // Only a non-empty entryParam is written; otherwise no "entry" key is sent.
        if (!TextUtils.isEmpty(entryParam)) {
            omegaData["entry"] = entryParam
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_sw", omegaData)
    }

    /**
     * Sends one exposure per card currently in the adapter, choosing the tracker from each item's
     * view type and decoding the item's raw data into the matching model.
     */
    fun trackAllSw(adapter: HomeContentV4Adapter?) {

        // 设置所有卡片的一次曝光
        adapter?.contentList?.forEachIndexed { index, info ->
            val cardType = adapter.getItemViewType(index) // 卡片类型

            // View types not listed here send nothing. Each card is handled separately, so two
            // cards with the same type send two events.
            when (cardType) {
                4 -> trackHomePublicMsgSW()
                5 -> {
                    // If parsing fails, kycData is null and trackKycSW still sends the event, with
                    // banner_type null and no card log data.
                    val kycData = info?.data?.let {
                        try {
                            GsonKtx.gson.fromJson(it, KycData::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    trackKycSW(kycData)
                }
                // Types 6 and 7 both map to the balance exposure; transInfo's result may be null,
                // which sends the base attributes only.
                6, 7 -> trackBalanceCardSw(CardUtilsV4.transInfo(info)?.data)
                13, 11, 14 -> trackFinanceCardSw(CardUtilsV4.transInfo(info))
                24 -> trackDiDiEntranceSW(CardUtilsV4.transInfo(info)?.data)
                9 -> trackQuickEntrySw(CardUtilsV4.transInfo(info)?.data?.subEntryList)
                16 -> {
                    val skuInfo = CardUtilsV4.transInfo(info)
                    // When there are no sub-entries, an empty list is passed, so getSkuSwAttr
                    // leaves out entrance_list.
                    trackSkuSw(skuInfo, skuInfo?.data?.subEntryList ?: arrayListOf())
                }
                18 -> {
                    val newComerEntryList = info?.data?.let {
                        try {
                            GsonKtx.gson.fromJson(it, WalletHomeGiftCenterData::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // showType stays "" when the gift-center data is missing or fails to parse,
                    // and entity stays null.
                    var entity: NewcomerPackageEntity? = null
                    var showType: String? = ""
                    // Only the first resourceArea result gets a banner exposure, and it is sent
                    // before a task entity is chosen.
                    newComerEntryList?.let { giftCenterData ->
                        showType = giftCenterData.navigation?.showType
                        // MarketingInfo 数据上报
                        giftCenterData.resourceArea?.result?.let { list ->
                            list.firstOrNull()?.let { marketingInfo ->
                                traceResourceAreaSW(marketingInfo)
                            }
                        }

                        giftCenterData.newcomerPackage?.let {
                            // The newcomer package counts only when its status is non-empty;
                            // otherwise it is passed over.
                            if (!TextUtils.isEmpty(it.status)) {
                                it.androidLocalTaskType = 1
                                entity = it
                            }
                        }
                        // Later assignments overwrite earlier ones, so the precedence is
                        // limitedTimeTask, then taskArea, then newcomerPackage. For example, with
                        // both taskArea and limitedTimeTask present, entity ends as the
                        // limited-time task with androidLocalTaskType 3.
                        giftCenterData.taskArea?.let {
                            it.androidLocalTaskType = 2
                            entity = it
                        }
                        giftCenterData.limitedTimeTask?.let {
                            it.androidLocalTaskType = 3
                            entity = it
                        }
                    }
                    val currentEntity = entity ?: return@forEachIndexed
                    // androidLocalTaskType was written onto the entity above and selects the
                    // matching gift-center exposure.
                    when (currentEntity.androidLocalTaskType) {
                        1 -> {
                            trackCenterNewcomerSW(showType, currentEntity)
                        }
                        2 -> {
                            trackCenterTaskSW(showType, currentEntity)
                        }
                        3 -> {
                            trackCenterTimeLimitSW(showType, currentEntity)
                        }
                        else -> {
                        }
                    }
                }
                19 -> {
                    // Wallet Home上Banner化资源位
                    val resourceInfo = info?.data?.let {
                        try {
                            GsonKtx.gson.fromJson(it, com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.ResourceInfo::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // The decoded ResourceInfo is turned into a list of banner states;
                    // trackFinBannerSW returns without sending when that list is null or empty.
                    trackFinBannerSW(HomePageListHelper.obtainResourceStateDataList(resourceInfo))
                }
                20 -> trackAgreementSW()
                23 -> {
                    // Only the rebuilt card's data reaches trackSofiBalanceSw; a null item or a
                    // failed parse sends the event without card log data.
                    val sofiInfo = if (info == null) {
                        null
                    } else {
                        val sofiData = info.data?.let {
                            try {
                                GsonKtx.gson.fromJson(it, SofiCardData::class.java)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        BaseCardInfo(sofiData, info.functionComponent, info.type, info.regionInfo)
                    }
                    trackSofiBalanceSw(sofiInfo?.data)
                }

            }
        }
    }


    /**
     * Publishes account and KYC status as global attributes in both PayTracker and FinOmegaSDK,
     * and adds resource_id to the home base attributes.
     */
    fun updateAccountStatus(resourceId: String, walletAccountStatus: String?, facialRecognitionStatus: Int, fullKycStatus: String) {
        // kyc_status：完整KYC为2，钱包账户状态为"1"时为1，否则为0
        PayTracker.putGlobal("facial_recognition_status", facialRecognitionStatus)
        PayTracker.putGlobal("wallet_account_status", walletAccountStatus)
        // Full KYC wins over account status. For example, fullKycStatus "1" with
        // walletAccountStatus "0" gives 2; fullKycStatus "0" with walletAccountStatus "1" gives 1;
        // both "0" gives 0.
        val kycStatus = when {
            TextUtils.equals(fullKycStatus, "1") -> 2
            TextUtils.equals(walletAccountStatus, "1") -> 1
            else -> 0
        }
        PayTracker.putGlobal("kyc_status", kycStatus)
        FinOmegaSDK.putFinGlobalExtAttrs("facial_recognition_status", facialRecognitionStatus)
        FinOmegaSDK.putFinGlobalExtAttrs("wallet_account_status", walletAccountStatus)
        FinOmegaSDK.putFinGlobalExtAttrs("kyc_status", kycStatus)
        // Because it goes into homePubAttr, resource_id appears in every later event built from
        // getHomePubAttr; traceResourceArea replaces it with the banner's own id.
        homePubAttr = getHomePubAttr().apply {
            put("resource_id", resourceId)
        }
    }


    /**
     * String button names. The entrance and balance builders write these into button_content, and
     * callers pass them as button_name.
     */
    const val CK_BTN_BALANCE_EYE = "balance_eye"
    const val CK_BTN_TOP_UP = "topup"
    const val CK_BTN_BIND_CARD = "cardbind"
    const val CK_BTN_AMOUNT = "amount"
    const val CK_BTN_COUPON = "coupon"
    const val CK_BTN_VERIFY = "verify"
    const val CK_BTN_LABEL = "market"

    const val CK_BTN_FINTECHCOUPON = "fintechCouponCard"

    // sofi 卡片按钮
    const val CK_BTN_SOFI_CARD = 0
    const val CK_BTN_SOFI_CONTENT = 1
    const val CK_BTN_SOFI_LABEL = 2
    const val CK_BTN_SOFI_APPLY = 3
    const val CK_BTN_SOFI_HELP = 4

    /**
     * Sends the finance card close-dialog click with the card's log data and the button type.
     */
    fun trackFinanceCloseDialogCk(buttonType: Int, cardInfo: WalletCardInfo?) {
        val omegaData = getHomePubAttr()
        putAnyAll(omegaData, cardInfo?.data?.logData)
        omegaData["button_type"] = buttonType
        // business_type is 1 for mxCreditCard and 2 for either cash-loan type; for any other or
        // null type the key is left out rather than sent as null.
        val businessType = when (cardInfo?.type) {
            "mxCreditCard" -> 1
            "mxCashLoanCard" -> 2
            "brCashLoanCard" -> 2
            else -> null
        }
        if (businessType != null) {
            omegaData["business_type"] = businessType
        }
        FinOmegaSDK.trackEvent("fin_wallet_home_credit_cash_cancel_ck", omegaData)
    }

    fun trackBalanceCardCk(data: WalletCardData?, buttonName: String?, extra: Map<String, Any?>? = null) {
        // A null or empty button name sends nothing.
        if (buttonName.isNullOrEmpty()) return
        val omegaData = getBalanceAttr(data).apply {
            put("button_name", buttonName)
            // When the button has a link, its title, subtitle and link query params are copied
            // into the event; with no link these three keys are absent.
            data?.button?.linkUrl?.let {
                Uri.parse(it)
            }?.apply {
                put("maintitle_copy", WalletUriParam.findUrlStrParam(this, "title"))
                put("subtitle_copy", WalletUriParam.findUrlStrParam(this, "subtitle"))
                put("url", WalletUriParam.findUrlStrParam(this, "link"))
            }

            // extra is merged after the computed keys, so it can replace button_name or the link
            // fields.
            extra?.let {
                this.putAll(it)
            }
        }
        // homeUiAttr goes in last and replaces even keys supplied through extra.
        omegaData.putAll(HomeV4TracerManager.homeUiAttr)
        FinOmegaSDK.trackEvent("ibt_wallet_home_balance_ck", omegaData)
    }

    /**
     * Balance card exposure: the getBalanceAttr attributes plus the label texts.
     */
    fun trackBalanceCardSw(data: WalletCardData?) {
        val omegaData = getBalanceAttr(data).apply {
            // Labels with null text still add a null entry, so the JSON list has one slot per
            // label; with no labels the key is absent.
            data?.labels?.takeIf { it.isNotEmpty() }?.let { list ->
                val resourceTextList = mutableListOf<Any?>()
                list.forEach { it ->
                    resourceTextList.add(it?.text?.text)
                }
                put("resource_text_list", GsonKtx.toJson(resourceTextList, false))
            }
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_balance_sw", omegaData)

    }

    // sofi
    fun trackSofiBalanceCk(buttonName: Int, data: SofiCardData?, extra: Map<String, Any?>? = null) {
        // The order sets precedence: card logData, then extra, then the Int button_name, which
        // replaces any button_name from the first two.
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, data?.logData)
            putAnyAll(this, extra)

            put("button_name", buttonName)
        }
        FinOmegaSDK.trackEvent("fin_wallet_home_sofi_balance_ck", omegaData)
    }

    fun trackSofiBalanceSw(data: SofiCardData?) {
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, data?.logData)
        }
        FinOmegaSDK.trackEvent("fin_wallet_home_sofi_balance_sw", omegaData)
    }

    /**
     * Same payload as trackSofiBalanceSw, sent under the market event id.
     */
    fun trackSofiMarketSw(data: SofiCardData?) {
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, data?.logData)
        }
        FinOmegaSDK.trackEvent("fin_wallet_home_sofi_market_sw", omegaData)
    }

    // Home DiDi 入口
    fun trackDiDiEntranceSW(data: WalletCardData?) {
        // Uses the same event id as the balance card exposure; only the attributes from
        // getDidiEntrancePub set it apart.
        val omegaData = getDidiEntrancePub(data).apply {

        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_balance_sw", omegaData)

    }

    /**
     * Shares the balance click event id but adds neither the link fields nor homeUiAttr; a null or
     * empty button name sends nothing.
     */
    fun trackDiDiEntranceCK(data: WalletCardData?, buttonName: String?) {
        if (buttonName.isNullOrEmpty()) return
        val omegaData = getDidiEntrancePub(data).apply {
            put("button_name", buttonName)
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_balance_ck", omegaData)
    }

    /**
     * Like getBalanceAttr, except that balance_show, card_status and balance_point are added only
     * when a "balanceCard" sub-entry is present.
     */
    private fun getDidiEntrancePub(data: WalletCardData?): MutableMap<String, Any?> {
        return getHomePubAttr().apply {
            data?.let { cardData ->
                putAnyAll(this, cardData.logData)
                cardData.subEntryList?.takeIf { it.isNotEmpty() }?.let { list ->
                    val buttonContentList = JSONArray()
                    list.forEach {
                        // Every sub-entry's logData is merged into the same top-level map, so when
                        // two sub-entries share a key the later one's value is kept.
                        putAnyAll(this, it?.data?.logData)
                        when (it?.cardName) {
                            "bankCard" -> {
                                // The red-dot flag is 1 when the tip's red point is showing and 2
                                // otherwise.
                                put("tiedcard_point", if (RedPointSpUtil.isRedPointShow(it?.functionComponent?.tipInfo)) 1 else 2)
                                buttonContentList.put(CK_BTN_BIND_CARD)
                            }
                            "fintechCouponCard" -> {
                                buttonContentList.put(CK_BTN_FINTECHCOUPON)
                            }
                            "balanceCard" -> {
                                put("balance_show", if (WalletHomeAmountStatus.isShowAmount()) 1 else 0)
                                put("card_status", 1)
                                put("balance_point", 2)
                                buttonContentList.put(CK_BTN_AMOUNT)
                            }
                            "couponCard" -> {
                                put("new_coupon", if (RedPointSpUtil.isRedPointShow(it?.functionComponent?.tipInfo)) 1 else 2)
                                buttonContentList.put(CK_BTN_COUPON)
                            }
                            else -> {
                                // Card names without a mapping are recorded as they are; a null
                                // name is stored as a JSON null.
                                buttonContentList.put(it?.cardName)
                            }
                        }
                    }
                    // For example, sub-entries bankCard, balanceCard and couponCard give
                    // ["cardbind","amount","coupon"].
                    put("button_content", buttonContentList.toString())
                }
            }
        }
    }

    fun trackRepayEntranceCK(data: MutableMap<String, Any?>?) {
        // Unlike most trackers, this does not start from homePubAttr. The map sent through
        // trackEventV2 is a copy of homeUiAttr, with data merged into it.
        val omegaData = HomeV4TracerManager.homeUiAttr.toMutableMap().also { attr ->
            data?.apply {
                putAnyAll(attr, this)
            }
        }

        FinOmegaSDK.trackEventV2("fin_wallet_home_repay_card_ck", omegaData)
    }

    fun trackRepayEntranceSW(data: MutableMap<String, Any?>?) {
        // Like trackRepayEntranceCK, the map sent is a copy of homeUiAttr, with data merged in.
        val omegaData = HomeV4TracerManager.homeUiAttr.toMutableMap().also { attr ->
            data?.apply {
                putAnyAll(attr, this)
            }
        }
        FinOmegaSDK.trackEventV2("fin_wallet_home_repay_card_sw", omegaData)
    }

    // Sku商户支付曝光
    fun trackSkuSw(cardInfo: WalletCardInfo?, skuList: List<WalletCardInfo?>) {
        // view_all_sw is 1 when the card's region info has an entrance, else 0.
        val omegaData = getSkuSwAttr(cardInfo?.data, skuList)
        omegaData["view_all_sw"] = if (cardInfo?.regionInfo?.entrance != null) 1 else 0
        FinOmegaSDK.trackEvent("ibt_wallet_home_entrance_payment_sw", omegaData)
    }

    fun trackSkuScroll() {
        // Scroll event with only the base attributes and the fixed type "daily_service".
        val omegaData = getHomePubAttr().apply { put("type", "daily_service") }
        FinOmegaSDK.trackEvent("fin_wallet_home_entrance_payment_sd", omegaData)
    }

    fun trackSkuCk(cardInfo: WalletCardInfo?, cardData: WalletCardData?) {
        // Nothing is sent when cardInfo has no data. Inside, title, tag, subTitle and linkUrl are
        // read from cardInfo.data, the tapped item.
        cardInfo?.data?.apply {
            val omegaData = getHomePubAttr().apply {
                // The parent card's logData goes in first, and the item's own logData then
                // replaces any shared keys.
                putAnyAll(this, cardData?.logData)
                putAnyAll(this, cardInfo.data!!.logData)
                put("type", "daily_service")
                val merchantName = title?.text?.text ?: ""
                put("entrance_name", merchantName)
                val tagText = tag?.text?.text ?: ""
                put("resource_text", tagText)
                // button_order comes from cardInfo, not from its data.
                put("button_order", cardInfo.buttonOrder)
                var displayText = ""
                subTitle?.text?.text?.apply {
                    displayText = this
                }
                put("description", displayText)
                // new_sku is always 2 here and in getSkuSwAttr.
                put("new_sku", 2)
                // The link's title, subtitle and link query params are reported as separate
                // fields.
                val uri = Uri.parse(linkUrl)
                put("maintitle_copy", WalletUriParam.findUrlStrParam(uri, "title"))
                put("subtitle_copy", WalletUriParam.findUrlStrParam(uri, "subtitle"))
                put("url", WalletUriParam.findUrlStrParam(uri, "link"))
            }
            FinOmegaSDK.trackEvent("ibt_wallet_home_entrance_payment_ck", omegaData)
        }
    }

    // 划开 viewall 弹窗曝光
    fun trackViewAllDialogSw(cardData: WalletCardData?) {
        // The dialog lists the card's own sub-entries, so entrance_list covers the items shown in
        // it.
        val omegaData = getSkuSwAttr(cardData, cardData?.subEntryList)
        FinOmegaSDK.trackEvent("fin_wallet_veiw_all_sw", omegaData)
    }

    // 划开 viewall
    fun trackSkuViewAllCk(cardData: WalletCardData?) {
        // Shares the entrance-payment click event id with trackSkuCk; button_name "view_all" tells
        // the two apart.
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, cardData?.logData)
            put("type", "daily_service")
            put("button_name", "view_all")
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_entrance_payment_ck", omegaData)
    }


    /**
     * Notice exposure; the close click below adds button_name "close" under the click event id.
     */
    fun trackHomePublicMsgSW() {
        val omegaData = getHomePubAttr().apply {
            put("pub_target", "notice")
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_notice_sw", omegaData)
    }

    fun trackHomePublicMsgClose() {
        val omegaData = getHomePubAttr().apply {
            put("pub_target", "notice")
            put("button_name", "close")
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_notice_ck", omegaData)
    }

    // 首页协议
    fun trackAgreementClick() {
        // Sends only the base attributes.
        val omegaData = getHomePubAttr().apply {
        }
        FinOmegaSDK.trackEvent("fin_termsconditions_ck", omegaData)
    }

    fun trackAgreementSW() {
        val omegaData = getHomePubAttr().apply {
        }
        FinOmegaSDK.trackEvent("fin_termsconditions_sw", omegaData)
    }


    /**
     * pageStatus is passed through unchanged; the button click below uses the same attributes
     * under its own event id.
     */
    fun trackEmptyViewSW(pageStatus: Int) {
        val omegaData = getHomePubAttr().apply {
            put("page_status", pageStatus)
        }
        FinOmegaSDK.trackEvent("fin_99pay_home_exception_page_sw", omegaData)
    }

    fun trackEmptyViewBtnCK(pageStatus: Int) {
        val omegaData = getHomePubAttr().apply {
            put("page_status", pageStatus)
        }
        FinOmegaSDK.trackEvent("fin_99pay_home_exception_page_ck", omegaData)
    }

    fun traceResourceAreaCK(marketingInfo: MarketingInfo) {
        val omegaData = traceResourceArea(marketingInfo).apply {
            // Adds the material's button link as url on top of the shared banner attributes.
            put("url", marketingInfo.material?.resourceInfo?.buttonLink)
        }
        FinOmegaSDK.trackEvent(FIN_WALLET_BANNER_CK, omegaData)
    }

    fun traceResourceAreaSW(marketingInfo: MarketingInfo) {
        val omegaData = traceResourceArea(marketingInfo)
        FinOmegaSDK.trackEvent(FIN_WALLET_BANNER_SW, omegaData)
    }

    /**
     * Builds the banner attributes. plan_id, resource_id and material_id come from the item's
     * StaData, and pub_source is re-read from the home service, replacing the base values.
     */
    private fun traceResourceArea(marketingInfo: MarketingInfo): MutableMap<String, Any?> {
        return getHomePubAttr().apply {
            val logData: StaData? = marketingInfo.logData
            put("plan_id", logData?.planId)
            put("resource_id", logData?.resourceId)
            put("material_id", logData?.materialId)
            put("wallet_home_version", 4)

            var pubSource = ""
            // The service is looked up through UrlRouter each time; if it or its source is null,
            // pub_source is "".
            val service = UrlRouter.load(IHomeService::class.java).get() as IHomeService?
            service?.sourceFromHome?.apply {
                pubSource = this
            }
            put("pub_source", pubSource)
        }
    }

    /**
     * Builds the same attributes as traceResourceArea but sends them under the event id the caller
     * passes.
     */
    fun traceRaffleArea(eventId: String, raffleArea: MarketingInfo) {
        val omegaData = getHomePubAttr().apply {
            val logData: StaData? = raffleArea.logData
            put("plan_id", logData?.planId)
            put("resource_id", logData?.resourceId)
            put("material_id", logData?.materialId)
            put("wallet_home_version", 4)

            var pubSource = ""
            val service = UrlRouter.load(IHomeService::class.java).get() as IHomeService?
            service?.sourceFromHome?.apply {
                pubSource = this
            }
            put("pub_source", pubSource)
        }
        FinOmegaSDK.trackEvent(eventId, omegaData)
    }

    /**
     * params are merged over the base attributes and can replace any of them.
     */
    fun trackCommonTitleCk(params: Map<String, Any?>?) {
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, params)
        }
        FinOmegaSDK.trackEvent("fin_wallet_home_common_title_ck", omegaData)
    }

    fun trackKycCK(kycData: KycData?) {
        val omegaData = getHomePubAttr().apply {
            kycData.let {
                putAnyAll(this, kycData?.logData)
                // banner_type is taken from logData and falls back to 1 when logData lacks the
                // key; it is null when kycData or its logData is null. hit_new_display is always
                // 1.
                val bannerType = if (kycData != null && kycData.logData != null) {
                    kycData.logData!!["banner_type"] ?: 1
                } else {
                    null
                }
                put("hit_new_display", 1)
                put("banner_type", bannerType)
            }
        }

        FinOmegaSDK.trackEvent("fin_wallet_kyc_banner_ck", omegaData)
    }

    /**
     * Same attributes as trackKycCK, sent under the exposure event id.
     */
    fun trackKycSW(kycData: KycData?) {
        val omegaData = getHomePubAttr().apply {
            kycData.let {
                putAnyAll(this, kycData?.logData)
                val bannerType = if (kycData != null && kycData.logData != null) {
                    kycData.logData!!["banner_type"] ?: 1
                } else {
                    null
                }
                put("hit_new_display", 1)
                put("banner_type", bannerType)
            }
        }

        FinOmegaSDK.trackEvent("fin_wallet_kyc_banner_sw", omegaData)
    }

    /**
     * Builds the KYC banner attributes from GeneralBannerData and sends them under the same click
     * event id as trackKycCK.
     */
    fun trackNewKycCK(bannerData: GeneralBannerData?) {
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, bannerData?.logData)
            val bannerType = if (bannerData != null && bannerData.logData != null) {
                bannerData.logData!!["banner_type"] ?: 1
            } else {
                null
            }
            put("hit_new_display", 1)
            put("banner_type", bannerType)
        }

        FinOmegaSDK.trackEvent("fin_wallet_kyc_banner_ck", omegaData)
    }

    /**
     * Exposure version of trackNewKycCK, sharing the KYC banner exposure event id.
     */
    fun trackNewKycSW(bannerData: GeneralBannerData?) {
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, bannerData?.logData)
            val bannerType = if (bannerData != null && bannerData.logData != null) {
                bannerData.logData!!["banner_type"] ?: 1
            } else {
                null
            }
            put("hit_new_display", 1)
            put("banner_type", bannerType)
        }

        FinOmegaSDK.trackEvent("fin_wallet_kyc_banner_sw", omegaData)
    }

    /**
     * Sends one exposure for the whole banner list, packing every banner's log data into a single
     * "list" field.
     */
    fun trackFinBannerSW(list: List<ResourceStateData?>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val attr = getHomePubAttr()

        // 活动列表埋点数据
        val activityList = mutableListOf<Any?>()
        // Null states and states without logData are skipped.
        list.forEach {
            it?.apply {
                this.logData?.let {
                    activityList.add(it)
                }
            }
        }

        // For example, three states where one lacks logData give activity with two entries and
        // length 2.
        val params = mapOf("activity" to activityList, "length" to activityList.size)
        val jsonStr = JsonUtils.toJson(params, true)
        attr["list"] = jsonStr

        // Sent through the FinResOmegaUtils builder, not FinOmegaSDK; send() is the last call in
        // the chain.
        FinResOmegaUtils("fin_wallethome_banner_sw")
                .addParamAll(attr)
                .send()
    }


    fun trackFinBannerCK(banner: ResourceStateData) {
        // The banner's logData is merged over the base attributes.
        val attr = putAnyAll(getHomePubAttr(), banner.logData)
        FinResOmegaUtils("fin_wallethome_banner_ck").addParamAll(attr).send()

        // Also pushes the banner's activity_id into the global attributes through FinExtAttrBiz.
        FinExtAttrBiz.updateActId2FinGlobalAttrs(banner.logData?.get("activity_id")?.toString())
    }

    // 埋点相关
    private fun getHomePubAttr(): MutableMap<String, Any?> {
        // A new map each call, so per-event puts never change homePubAttr itself.
        return mutableMapOf<String, Any?>().apply {
            putAll(homePubAttr)
        }
    }

    // 一级点位组装
    private fun getBalanceAttr(cardData: WalletCardData?): MutableMap<String, Any?> {
        // Whenever cardData is non-null, adds balance_show from WalletHomeAmountStatus,
        // card_status 1 and balance_point 2. It then walks the sub-entries to build button_content
        // and merges their logData into the top level.
        return getHomePubAttr().apply {
            cardData?.let { data ->
                putAnyAll(this, data.logData)
                put("balance_show", if (WalletHomeAmountStatus.isShowAmount()) 1 else 0)
                put("card_status", 1)
                put("balance_point", 2)

                data.subEntryList?.takeIf { it.isNotEmpty() }?.let { list ->
                    val buttonContentList = JSONArray()
                    list.forEach {
                        putAnyAll(this, it?.data?.logData)
                        when (it?.cardName) {
                            "bankCard" -> {
                                put("tiedcard_point", if (RedPointSpUtil.isRedPointShow(it?.functionComponent?.tipInfo)) 1 else 2)
                                buttonContentList.put(CK_BTN_BIND_CARD)
                            }
                            "fintechCouponCard" -> {
                                buttonContentList.put(CK_BTN_FINTECHCOUPON)
                            }
                            "balanceCard" -> {
                                // Unlike getDidiEntrancePub, a balanceCard sub-entry only adds its
                                // button name, since the balance keys are already set above.
                                buttonContentList.put(CK_BTN_AMOUNT)
                            }
                            "couponCard" -> {
                                put("new_coupon", if (RedPointSpUtil.isRedPointShow(it?.functionComponent?.tipInfo)) 1 else 2)
                                buttonContentList.put(CK_BTN_COUPON)
                            }
                            else -> {
                                buttonContentList.put(it?.cardName)
                            }
                        }
                    }
                    put("button_content", buttonContentList.toString())
                }
            }
        }
    }

    /**
     * Builds the entrance-payment attributes: the card's logData, the type, and a JSON list with
     * one map per sub-entry.
     */
    private fun getSkuSwAttr(cardData: WalletCardData?, subEntryList: List<WalletCardInfo?>?): MutableMap<String, Any?> {
        return getHomePubAttr().apply {
            putAnyAll(this, cardData?.logData)
            put("type", "daily_service")
            subEntryList?.takeIf { it.isNotEmpty() }?.let { list ->
                val businessSkuList = mutableListOf<Any>()
                list.forEach {
                    it?.data?.apply {
                        // Each item gets its own map, so item log data stays inside entrance_list
                        // and never reaches the top level. Missing title, tag or subtitle text
                        // becomes "".
                        val entranceInfo: MutableMap<String, Any?> = putAnyAll(mutableMapOf(), logData)
                        val merchantName = title?.text?.text ?: ""
                        entranceInfo["entrance_name"] = merchantName
                        val tagText = tag?.text?.text ?: ""
                        entranceInfo["resource_text"] = tagText
                        var displayText = ""
                        subTitle?.text?.text?.apply {
                            displayText = this
                        }
                        entranceInfo["description"] = displayText
                        entranceInfo["new_sku"] = 2
                        businessSkuList.add(entranceInfo)
                    }
                }
                // Items without data are skipped; when subEntryList is null or empty,
                // entrance_list is absent.
                put("entrance_list", GsonKtx.toJson(businessSkuList, false))
            }
        }
    }

    /**
     * Copies source into tracer and returns tracer, so calls can be chained. A null source leaves
     * tracer unchanged, and on a key clash the source value wins.
     */
    private fun putAnyAll(tracer: MutableMap<String, Any?>, source: Map<String, Any?>?): MutableMap<String, Any?> {
        source?.let {
            tracer.putAll(it)
        }
        return tracer
    }

    /**
     * Filled from outside; merged last into the home exposure and the balance click, and copied
     * as the base of the event map by the repay trackers.
     */
    var homeUiAttr: MutableMap<String, Any?> = mutableMapOf()

    fun trackQuickEntryCk(data: WalletCardData?) {
        // A null card sends nothing.
        if (data == null) return
        val omegaData = getHomePubAttr().apply {
            putAnyAll(this, data.logData)
        }
        FinOmegaSDK.trackEvent("fin_walletv4_quick_area_ck", omegaData)
    }

    /**
     * Nothing is sent for a null or empty list. Entries without logData are left out, so if all
     * lack it entrance_list is "[]".
     */
    fun trackQuickEntrySw(subEntryList: List<WalletCardInfo?>?) {
        if (subEntryList.isNullOrEmpty()) return
        val quickEntryList = mutableListOf<Any>()
        subEntryList.forEach {
            it?.data?.logData?.let { logData ->
                quickEntryList.add(logData)
            }
        }

        val omegaData = getHomePubAttr().apply {
            put("entrance_list", GsonKtx.toJson(quickEntryList, false))
        }
        FinOmegaSDK.trackEvent("fin_walletv4_quick_area_sw", omegaData)
    }


    /**
     * Returns without sending when cardType is null or empty or cardData is null; otherwise the
     * label fields, nwid and button_type are always present.
     */
    fun trackFinanceCardCk(cardType: String?, cardData: WalletCardData?, buttonType: Int, nwid: Long?, isPop: Int = -1) {
        if (cardType.isNullOrEmpty() || cardData == null) return
        val omegaData = getFinanceLabelAttr(cardData).apply {
            this["nwid"] = nwid
            this["button_type"] = buttonType
            // Button type 0 adds the card's logData and close_type, which is -1 unless isPop is
            // given. Type 1 adds only the card's logData, and type 2 adds the first sub-entry's
            // logData. Other types add no log data.
            when (buttonType) {
                0 -> {
                    putAnyAll(this, cardData.logData)
                    this["close_type"] = isPop
                }
                1 -> {
                    putAnyAll(this, cardData.logData)
                }
                2 -> {
                    putAnyAll(this, cardData.subEntryList?.firstOrNull()?.data?.logData)
                }
            }
        }
        // Only the three known card types send an event. For example, mxCashLoanCard adds
        // cash_status 1 and red_dot_state 2 and sends the cash click.
        when (cardType) {
            "mxCashLoanCard" -> {
                omegaData["cash_status"] = 1
                omegaData["red_dot_state"] = 2
                FinOmegaSDK.trackEvent("fin_wallet_cash_ck", omegaData)
            }
            "brCashLoanCard" -> {
                FinOmegaSDK.trackEvent("fin_wallet_home_credit_cash_ck", omegaData)
            }
            "mxCreditCard" -> {
                omegaData["credit_status"] = 1
                omegaData["red_dot_state"] = 2
                FinOmegaSDK.trackEvent("fin_wallet_credit_ck", omegaData)
            }

            else -> {
            }
        }

    }

    fun trackFinanceCardSw(cardInfo: WalletCardInfo?) {
        // Returns without sending when the card type or data is null.
        val cardType: String = cardInfo?.type ?: return
        val cardData = cardInfo.data ?: return
        val omegaData = getFinanceLabelAttr(cardData).apply {
            putAnyAll(this, cardData.logData)
            // The first sub-entry's logData is merged after the card's, so it wins on shared keys.
            putAnyAll(this, cardData.subEntryList?.firstOrNull()?.data?.logData)

            // 曝光需要增加描述字段
            put("expansion_sw", cardData.subEntryList?.isNotEmpty().let { if (it == true) 0 else 1 } xor 1)
            put("description", cardData.subTitle?.text?.text)
        }
        when (cardType) {
            "mxCashLoanCard" -> {
                omegaData["cash_status"] = 1
                omegaData["red_dot_state"] = 2
                FinOmegaSDK.trackEvent("fin_wallet_cash_sw", omegaData)
            }
            "brCashLoanCard" -> {
                // brCashLoanCard adds no status keys and uses the generic component exposure id.
                FinOmegaSDK.trackEvent("fin_wallet_home_component_sw", omegaData)
            }
            "mxCreditCard" -> {
                omegaData["credit_status"] = 1
                omegaData["red_dot_state"] = 2
                FinOmegaSDK.trackEvent("fin_wallet_credit_sw", omegaData)
            }

            else -> {
            }
        }
    }

    /**
     * Copies two label texts into the base attributes: field "rewardPoint" becomes rewardpoint and
     * "functionText" becomes functiontext. Other fields are ignored, and a repeated field keeps
     * the last label's text.
     */
    private fun getFinanceLabelAttr(cardData: WalletCardData?): MutableMap<String, Any?> {
        if (cardData == null) {
            return getHomePubAttr()
        }
        return getHomePubAttr().apply {
            cardData.labels?.let {
                for (label in it) {
                    when (label?.field) {
                        "rewardPoint" -> {
                            var text: String? = label?.text?.text
                            put("rewardpoint", text)
                        }
                        "functionText" -> {
                            var text: String? = label?.text?.text
                            put("functiontext", text)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The message bar click and exposure go through the FinResOmegaUtils builder, with params
     * merged over the base attributes.
     */
    fun trackHomeMsgBarCK(params: Map<String, Any?>?) {
        FinResOmegaUtils("fin_wallet_message_bar_ck")
                .addParamAll(putAnyAll(getHomePubAttr(), params))
                .send()

    }

    fun trackHomeMsgBarSW(params: Map<String, Any?>?) {
        FinResOmegaUtils("fin_wallet_message_bar_sw")
                .addParamAll(putAnyAll(getHomePubAttr(), params))
                .send()

    }

    /**
     * params are merged over the base attributes before the generic home click is sent.
     */
    fun trackHomeNavigation(params: Map<String, Any?>?) {
        val omegaData = putAnyAll(getHomePubAttr(), params)
        FinOmegaSDK.trackEvent("ibt_wallet_home_ck", omegaData)
    }

    fun trackAutoJumpLogin() {
        FinOmegaSDK.trackEvent("tech_wallet_technology_jumplogin", getHomePubAttr())
    }


    // gift center 埋点

    fun traceGiftCenterCK(buttonName: String?, showType: String?, giftCenterEntity: WalletHomeGiftCenterData) {
        // Picks one entity for the click: a newcomer package with a status first, then taskArea,
        // then limitedTimeTask. A null buttonName sends nothing.
        val newcomerPackage = giftCenterEntity.newcomerPackage
        if (newcomerPackage != null && !TextUtils.isEmpty(newcomerPackage.status)) {
            buttonName ?: return
            trackCenterNewcomerCK(buttonName, showType, newcomerPackage)
        } else {
            giftCenterEntity.taskArea?.let {
                buttonName ?: return
                trackCenterTaskCK(buttonName, it)
                // Returning here keeps the limited-time click from also being sent when a task
                // area exists.
                return
            }
            giftCenterEntity.limitedTimeTask?.let {
                buttonName ?: return
                trackCenterTimeLimitCK(buttonName, showType, it)
            }
        }
    }

    fun trackCenterNewcomerCK(buttonName: String, showType: String?, entity: NewcomerPackageEntity) {
        val omegaData = getHomePubAttr().apply {
            // The entity writes its own keys into the map first, so the keys put after it win on
            // any clash.
            entity.setGiftCenterOmega(this)
            put("button_text", buttonName)
            put("task_status", entity.status)
            put("equity_type", entity.giftType)
            put("activity_id", entity.activityId)
            put("show_type", showType)
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_NEWCOMER_CK, omegaData)
    }

    fun trackCenterNewcomerSW(showType: String?, entity: NewcomerPackageEntity) {
        val omegaData = getHomePubAttr().apply {
            entity.setGiftCenterOmega(this)
            put("task_status", entity.status)
            put("equity_type", entity.giftType)
            put("activity_id", entity.activityId)
            put("show_type", showType)
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_NEWCOMER_SW, omegaData)
    }

    fun trackCenterTaskCK(str: String, entity: NewcomerPackageEntity) {
        // Unlike the newcomer click, this sends neither show_type nor equity_type, and adds
        // task_id and task_type.
        val omegaData = getHomePubAttr().apply {
            entity.setGiftCenterOmega(this)
            put("button_text", str)
            put("task_status", entity.status)
            put("activity_id", entity.activityId)
            put("task_id", entity.taskId)
            put("task_type", entity.taskType)
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_TASK_LIST_CK, omegaData)
    }

    fun trackCenterTaskSW(showType: String?, entity: NewcomerPackageEntity) {
        val omegaData = getHomePubAttr().apply {
            entity.setGiftCenterOmega(this)
            put("task_status", entity.status)
            put("equity_type", entity.giftType)
            put("activity_id", entity.activityId)
            put("show_type", showType)
            put("task_type", entity.taskType)
            put("task_id", entity.taskId)
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_TASK_LIST_SW, omegaData)
    }

    fun trackCenterTimeLimitCK(str: String, showType: String?, entity: NewcomerPackageEntity, coupon: GiftCoupon? = null) {
        val omegaData = getHomePubAttr().apply {
            entity.setGiftCenterOmega(this)
            put("button_text", str)
            put("show_type", showType)
            // With a coupon, the task and reward fields come from it and activity_id falls back to
            // the entity's. coupon_type repeats the coupon's status.
            coupon?.let {
                put("activity_id", it.activityId ?: entity.activityId)
                put("task_status", it.status)
                put("task_id", it.taskId)
                put("batch_id", it.rewardId)
                put("coupon_type", it.status)
                put("reward_type", it.type)
                put("order_type", it.businessType)
                put("url", it.button?.jumpLink)
            }
            // Without a coupon, the same fields come from the entity, and reward_type and
            // order_type are left out.
            if (coupon == null) {
                put("task_status", entity.status)
                put("task_id", entity.taskId)
                put("batch_id", entity.rewardId)
                put("coupon_type", entity.status)
                put("activity_id", entity.activityId)

                put("url", entity.button?.jumpLink)
            }
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_TIME_LIMIT_CK, omegaData)
    }

    fun trackCenterTimeLimitSW(showType: String?, entity: NewcomerPackageEntity) {
        val omegaData = getHomePubAttr().apply {
            entity.setGiftCenterOmega(this)
            put("activity_id", entity.activityId)
            put("task_status", entity.status)
            put("show_type", showType)
            // Each gift becomes its own map inside coupon_list; a null giftList gives "[]".
            val couponList = arrayListOf<Any>()
            entity.giftList?.forEach {
                val coupon = HashMap<String, Any?>().apply {
                    put("task_id", it.taskId)
                    put("batch_id", it.rewardId)
                    put("coupon_type", it.status)
                    put("reward_type", it.type)
                    put("order_type", it.businessType)
                    put("url", it.button?.jumpLink)
                }
                couponList.add(coupon)
            }
            put("coupon_list", GsonKtx.toJson(couponList, false))
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_TIME_LIMIT_SW, omegaData)
    }

    fun trackCenterToastCK(taskStatus: String?, coupon: GiftCoupon?, mainEntity: NewcomerPackageEntity, isSuccess: Boolean = false) {
        // Sends the toast exposure id. The coupon fields are null when coupon is null, and
        // activity_id falls back to mainEntity's.
        val omegaData = getHomePubAttr().apply {
            mainEntity.setGiftCenterOmega(this)
            put("task_id", coupon?.taskId)
            put("batch_id", coupon?.rewardId)
            put("activity_id", coupon?.activityId ?: mainEntity.activityId)
            put("task_status", taskStatus)
            put("toast_type", coupon?.status)
            put("reward_type", coupon?.type)
            put("order_type", coupon?.businessType)
            // isSuccess defaults to false, which adds errno "999" and errmsg "net bad".
            if (!isSuccess) {
                put("errno", "999")
                put("errmsg", "net bad")
            }
        }
        FinOmegaSDK.trackEvent(FIN_DISCOUNT_CENTER_TOAST_SW, omegaData)
    }
}
