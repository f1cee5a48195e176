/*
 * Builds and sends the wallet home page's tracking events, each as an event name plus a key/value
 * map. Every event map starts as a copy of the shared public attributes held in homePubAttr.
 * initPublicAttr and updateAccountStatus fill those attributes, so they should run before the
 * track methods. Each track method then merges its own card, banner, KYC, mall or pay-entry fields
 * into the copy. trackHomeSW parses the home response and caches the KYC status and balance, which
 * later home and balance-click events read back.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.tracker.FinResOmegaUtils
import com.didi.payment.base.tracker.PayTracker
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.home.WalletHomeService
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardListInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.KycData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mall.MallBannerInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay.PayInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay.PayItem
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.UI
import com.didichuxing.dfbasesdk.utils.JsonUtils

object HomeV3TracerManager {


    /**
     * Set only by trackHomeSW, and only when it finds a balance card; otherwise it keeps its last
     * value, or "" before the first such call. trackBalanceCardClickV3 and trackHomeSW report it
     * as mx_kyc_status.
     */
    private var mxKycStatus4UT = ""
    /**
     * Filled together with mxKycStatus4UT from the balance card's amount value, with "" when the
     * amount is missing. Only trackHomeSW reports it, as "balance".
     */
    private var balance4UT = ""


    /**
     * 埋点公参
     */
    private var homePubAttr: MutableMap<String, Any> = mutableMapOf()


    /**
     * 查询卡片是否存在
     * @param cardType String
     * @return Int 存在为1，否则为0
     */
    private fun findCardExist(
        cardList: MutableList<CardInfo?>?,
        cardType: String?,
    ): Int {
        // The safe call yields null for a null list, and null == true is false, so a null list, an
        // empty list or no type match all give 0. Null entries are compared by a null type, so
        // they match only a null cardType.
        return if (cardList?.any {
                TextUtils.equals(it?.type, cardType)
            } == true) 1 else 0
    }


    /**
     * 余额卡style数据上报数据拼装
     * @param cardInfo CardInfo?
     * @param getWalletHomeData Boolean
     * @param menus List<CardMenu?>?
     * @return MutableMap<String, Any>
     */
    private fun getBalanceCardAttr(
        cardInfo: CardInfo?,
        getWalletHomeData: Boolean,
        menus: List<CardMenu?>?,
    ): MutableMap<String, Any> {
        // Starts from a copy of the public attributes, so a null cardInfo still yields a usable
        // map holding only those.
        val logMap = getHomePubAttr()
        if (cardInfo == null) return logMap
        return logMap
            .putAnyAll(cardInfo.logData)
            .apply {
                // Card fields from logData go in first, so these fixed keys overwrite any logData
                // entry with the same name.
                put("balance_show", WalletHomeAmountStatus.isShowAmount().toNumberInt())
                // Inverted flag: card_status is 1 when getWalletHomeData is false and 0 when it is
                // true.
                put("card_status", getWalletHomeData.not().toNumberInt())
                // 红点展示为1，否则为2
                put("balance_point", if (RedPointSpUtil.isRedPointShow(cardInfo.tipInfo)) 1 else 2)
                // Null menus are skipped and types other than bankcard and coupon add nothing. If
                // two menus share a type, the later one's value wins.
                menus?.forEach { menu ->
                    if (menu == null) return@forEach
                    when {
                        TextUtils.equals(menu.type, "bankcard") -> {
                            put("tiedcard_point", if (RedPointSpUtil.isRedPointShow(menu.tipInfo)) 1 else 2)
                        }
                        TextUtils.equals(menu.type, "coupon") -> {
                            put("new_coupon", if (RedPointSpUtil.isRedPointShow(menu.tipInfo)) 1 else 2)
                        }
                    }
                }
            }
    }


    /**
     * 信贷style数据上报数据拼装
     * @param cardInfo CardInfo
     * @return MutableMap<String, Any>
     */
    private fun getCreditLoanAttr(cardInfo: CardInfo): MutableMap<String, Any> {
        // Used for both credit_card and loan cards; the callers then add cash_status or
        // credit_status.
        return getHomePubAttr().putAnyAll(cardInfo.logData).apply {
            put("red_dot_state", if (RedPointSpUtil.isRedPointShow(cardInfo.tipInfo)) 1 else 2)
        }
    }


    /**
     * Returns a new mutable copy on each call, so keys added for one event never leak into
     * homePubAttr or into other events.
     */
    private fun getHomePubAttr(): MutableMap<String, Any> {
        val temp = mutableMapOf<String, Any>()
        temp.putAll(homePubAttr)
        return temp
    }


    /**
     * 拼装埋点公参
     * @param source String
     */
    fun initPublicAttr(context:Context?,source: String) {
        // source is also handed to WalletHomeService, apart from the tracking map built below.
        WalletHomeService.source = source
        // Empty when context is null or not an Activity. This class name goes only to
        // FinResOmegaUtils; the map below always holds an empty pub_from_page.
        val pubFromPage = (context as? Activity)?.componentName?.className ?: ""
        FinResOmegaUtils.setPubFromPage(pubFromPage)

        //uid
        val uid = PayBaseParamUtil.getParam(context, "uid") as? String ?: ""

        // uid becomes "" when the parameter is missing or not a String.
        FinResOmegaUtils.setUid(uid)

        // Builds on the current attributes rather than an empty map, so keys set earlier, such as
        // resource_id, survive a repeated init.
        val tempMap = getHomePubAttr()
        tempMap.put("pub_page", "wallet_home")
        tempMap.put("pub_from_page", "")
        // Maps source to pub_source and sa_version. For example, "3" gives wallet_sa_home with
        // sa_version 1, and "2" gives wallet_home with sa_version 2. Any unknown value gives ""
        // with 0.
        val pubSource = when (source) {
            "1" -> {
                tempMap.put("sa_version", 2)
                "wallet_mainlist"
            }
            "2" -> {
                tempMap.put("sa_version", 2)
                "wallet_home"
            }
            "3" -> {
                tempMap.put("sa_version", 1)
                "wallet_sa_home"
            }
            "4" -> {
                tempMap.put("sa_version", 1)
                "wallet_sa_mainlist"
            }
            else -> {
                tempMap.put("sa_version", 0)
                ""
            }
        }
        tempMap.put("pub_source", pubSource)
        // Replaces the shared reference only after the map is complete, so a reader never sees a
        // half-built map.
        homePubAttr = tempMap
    }


    /**
     * 点击协议列表展示
     */
    fun trackAgreementClick() {
        FinOmegaSDK.trackEvent("fin_termsconditions_ck", getHomePubAttr())
    }


    /**
     * SW 用户协议
     */
    fun trackAgreementSW() {
        FinOmegaSDK.trackEvent("fin_termsconditions_sw", getHomePubAttr())
    }


    /**
     * 自动拉起登录
     */
    fun trackAutoJumpLogin() {
        FinOmegaSDK.trackEvent("tech_wallet_technology_jumplogin", getHomePubAttr())
    }


    /**
     * 点击余额卡片埋点
     */
    fun trackBalanceCardClickV3(
        buttonName: String,
        cardInfo: CardInfo?,
        getWalletHomeData: Boolean,
        menus: List<CardMenu?>?,
    ) {
        // The click event carries the same balance-card fields as the exposure event, plus
        // button_name and the cached KYC status.
        val logMap = getBalanceCardAttr(cardInfo, getWalletHomeData, menus)
        logMap.put("button_name", buttonName)
        logMap.put("mx_kyc_status", mxKycStatus4UT)
        FinOmegaSDK.trackEvent("ibt_wallet_home_balance_ck", logMap)
    }


    /**
     * 余额卡片曝光SW
     */
    fun trackBalanceCardSWV3(
        cardInfo: CardInfo?,
        getWalletHomeData: Boolean,
        actions: List<CardMenu?>?,
    ) {
        // Unlike the click event, this exposure event does not include mx_kyc_status.
        val logMap = getBalanceCardAttr(cardInfo, getWalletHomeData, actions)
        FinOmegaSDK.trackEvent("ibt_wallet_home_balance_sw", logMap)
    }


    /**
     * 钱包容灾页点击区域上报
     * @param pageStatus Int
     */
    fun trackEmptyViewBtnCK(pageStatus: Int) {
        // pageStatus is passed through unchanged as page_status.
        val logMap = getHomePubAttr()
        logMap.put("page_status", pageStatus)
        FinOmegaSDK.trackEvent("fin_99pay_home_exception_page_ck", logMap)
    }


    /**
     * 钱包容灾页曝光上报
     * @param pageStatus Int
     */
    fun trackEmptyViewSW(pageStatus: Int) {
        val logMap = getHomePubAttr()
        logMap.put("page_status", pageStatus)
        FinOmegaSDK.trackEvent("fin_99pay_home_exception_page_sw", logMap)
    }


    /**
     * Banner动效区域点击上报
     */
    fun trackFinBannerCK(banner: ResourceStateData) {
        val logMap = getHomePubAttr()
            .putAnyAll(banner.logData)
        // Sent through the FinResOmegaUtils builder instead of FinOmegaSDK. After sending, the
        // banner's activity_id is pushed into the global attributes, so events sent later carry
        // it.
        FinResOmegaUtils("fin_wallethome_banner_ck").addParamAll(logMap).send()

        //更新 activityId
        FinExtAttrBiz.updateActId2FinGlobalAttrs(banner.logData?.get("activity_id")?.toString())
    }


    /**
     * Banner动效区域数据上报
     * @param banners List<ResourceStateData?>?
     */
    fun trackFinBannerSW(banners: List<ResourceStateData?>?) {
        // A null or empty list sends no event at all.
        if (banners.isNullOrEmpty()) return
        val logMap = getHomePubAttr()
        // "list" is a JSON string of the form {"activity": [...], "length": n}. Banners that are
        // null or have null logData are left out, so three banners with one null logData give
        // length 2.
        logMap.put("list", kotlin.run {
            val payInfoList = ArrayList<Map<String, Any?>>()
            banners.forEach {
                it?.logData?.let { prod -> payInfoList.add(prod) }
            }
            val resultMap = mapOf("activity" to payInfoList, "length" to payInfoList.size)
            return@run JsonUtils.toJson(resultMap, true)
        })
        FinResOmegaUtils("fin_wallethome_banner_sw").addParamAll(logMap).send()
    }


    /**
     * Financial Card点击拼装数据
     */
    fun trackFinancialCardClick(cardData: Map<String, Any>?) {
        // A null cardData sends only the public attributes.
        val logMap = getHomePubAttr().putAnyAll(cardData)
        FinOmegaSDK.trackEvent("fin_wallet_home_credit_cash_ck", logMap)
    }


    /**
     * Financial Card曝光上报
     * @param subList List<CardInfo?>
     */
    fun trackFinancialCardSw(subList: List<CardInfo?>) {
        // Sends one event per entry, including null entries. A null entry sends the public
        // attributes with an empty description.
        subList.forEach { it: CardInfo? ->
            val logMap = getHomePubAttr().putAnyAll(it?.logData)
            val description = it?.subTitle?.text?.text ?: ""
            logMap.put("description", description)
            FinOmegaSDK.trackEvent("fin_wallet_home_component_sw", logMap)
        }
    }

    /**
     * 余额、信贷、贷款data style点击上报拼装
     * trackHomeCommonCardClickV3 函数内调用不同的函数
     * trackBalanceCardClickV3、getCreditLoanAttr
     * @param cardInfo CardInfo?
     * @param resources List<CardInfo?>?
     */
    fun trackHomeCommonCardClickV3(
        buttonName: String,
        cardInfo: CardInfo?,
        resources: List<CardInfo?>?,
        getWalletHomeData: Boolean,
        menus: List<CardMenu?>?,
    ) {
        // Only the types balance, credit_card and loan send an event; a null card, a null type or
        // any other type sends nothing.
        if (cardInfo == null || cardInfo.type == null) return
        when {
            TextUtils.equals(cardInfo?.type, "balance") -> {
                //余额 style
                trackBalanceCardClickV3(buttonName, cardInfo, getWalletHomeData, menus)
            }
            TextUtils.equals(cardInfo?.type, "credit_card") -> {
                //信贷 style
                getCreditLoanAttr(cardInfo).also {
                    // cash_status is 1 only when resources holds exactly 3 entries. Both a null
                    // list and one with 2 entries give 0.
                    if (resources != null && resources.size == 3) it.put("cash_status", 1)
                    else it.put("cash_status", 0)
                }.let {
                    FinOmegaSDK.trackEvent("fin_wallet_credit_ck", it)
                }
            }
            TextUtils.equals(cardInfo?.type, "loan") -> {
                //贷款 style
                getCreditLoanAttr(cardInfo).also {
                    // Same size-3 rule as the credit card branch, but stored under credit_status
                    // and sent as a different event.
                    if (resources != null && resources.size == 3) it.put("credit_status", 1)
                    else it.put("credit_status", 0)
                }.let {
                    FinOmegaSDK.trackEvent("fin_wallet_cash_ck", it)
                }
            }
        }
    }


    /**
     * 余额、信贷、贷款data style上报拼装
     * @param cardInfo CardInfo?
     * @param getWalletHomeData Boolean
     * @param menus List<CardMenu?>?
     */
    fun trackHomeCommonCardSWV3(
        cardInfo: CardInfo?,
        resources: List<CardInfo?>?,
        getWalletHomeData: Boolean,
        menus: List<CardMenu?>?,
    ) {
        // Mirrors trackHomeCommonCardClickV3 with the exposure event names; it keeps the same type
        // filter and the same size-3 rule.
        if (cardInfo == null || cardInfo.type == null) return
        when {
            TextUtils.equals(cardInfo?.type, "balance") -> {
                //余额 style
                trackBalanceCardSWV3(cardInfo, getWalletHomeData, menus)
            }
            TextUtils.equals(cardInfo?.type, "credit_card") -> {
                //信贷 style
                getCreditLoanAttr(cardInfo).also {
                    if (resources != null && resources.size == 3) it.put("cash_status", 1)
                    else it.put("cash_status", 0)
                }.let {
                    FinOmegaSDK.trackEvent("fin_wallet_credit_sw", it)
                }
            }
            TextUtils.equals(cardInfo?.type, "loan") -> {
                //贷款 style
                getCreditLoanAttr(cardInfo).also {
                    if (resources != null && resources.size == 3) it.put("credit_status", 1)
                    else it.put("credit_status", 0)
                }.let {
                    FinOmegaSDK.trackEvent("fin_wallet_cash_sw", it)
                }
            }
        }
    }


    /**
     * 导航点击统一打点
     * @param navData Map<String, Any>?
     */
    fun trackHomeNavigation(navData: Map<String, Any>?) {
        // Keys in navData overwrite any public attribute with the same name.
        val logMap = getHomePubAttr().putAnyAll(navData)
        FinOmegaSDK.trackEvent("ibt_wallet_home_ck", logMap)
    }


    /**
     * 关闭全局消息点击
     */
    fun trackHomePublicMsgClose() {
        // The same notice target as trackHomePublicMsgSW, plus button_name close.
        val logMap = getHomePubAttr().apply {
            put("pub_target", "notice")
            put("button_name", "close")
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_notice_ck", logMap)
    }


    /**
     * 钱包首页全局信息展示
     */
    fun trackHomePublicMsgSW() {
        val logMap = getHomePubAttr().apply { put("pub_target", "notice") }
        FinOmegaSDK.trackEvent("ibt_wallet_home_notice_sw", logMap)
    }


    /**
     * 首页接口耗时上报
     */
    fun trackHomeRequestCost(time: Long) {
        // time is reported as given under diff_time; no unit conversion happens here.
        val logMap = getHomePubAttr().apply {
            put("diff_time", time)
        }
        FinOmegaSDK.trackEvent("tech_fintech_wallet_v3home_api_duration", logMap)
    }


    /**
     * 钱包服务页面曝光埋点
     * @param ui UI?
     */
    fun trackHomeSW(ui: UI? = null) {
        // Refreshes the cached KYC status and balance before they are read below. If the assets
        // section is missing, holds no balance card, or fails to parse, the exception is swallowed
        // and the old values stay.
        run {
            val assetCard: CardListInfo? =
                ui?.contentSection?.contentList?.firstOrNull { it?.type == "assets" }?.data?.let {
                    try {
                        GsonKtx.gson.fromJson(it, CardListInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }

            val balanceCard: CardInfo? =
                assetCard?.cardList?.firstOrNull { it?.type == "balance" }
            balanceCard?.let { cardInfo ->
                mxKycStatus4UT = cardInfo.sofiAccountStatus
                balance4UT = cardInfo.amount?.value ?: ""
            }
        }

        val headUI = ui?.headSection
        val logMap = getHomePubAttr().apply {
            val moduleData = headUI?.headMenuList
            // entrance_list is added only on the Brazil client and only when the head menu list is
            // non-null. Each non-null menu adds its logData as one map in a JSON array; a menu
            // with null logData still adds an empty map.
            if (WalletCommonParamsUtil.isBrazilClient() && moduleData != null) {
                val resultList = ArrayList<MutableMap<String, Any>>()
                moduleData.forEach {
                    (it ?: return@forEach).run {
                        resultList.add(LinkedHashMap<String, Any>().putAnyAll(logData))
                    }
                }
                put("entrance_list", GsonKtx.toJson(resultList, false))
            }
            // Uses the values just refreshed above, or the cached ones when no balance card was
            // found.
            put("mx_kyc_status", mxKycStatus4UT)
            put("balance", balance4UT)
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_sw", logMap)
    }


    /**
     * walletHome  KYC组件点击上报拼装
     * @param kycData KycData
     */
    fun trackKycCK(kycData: KycData?) {
        // A null kycData sends the public attributes with hit_new_display 0. A null or false
        // hitNewDisplay also gives 0, and only true gives 1.
        val logMap = getHomePubAttr().putAnyAll(kycData?.logData).apply {
            put("hit_new_display",
                kycData?.hitNewDisplay?.toNumberInt() ?: 0
            )
        }
        FinOmegaSDK.trackEvent("fin_wallet_kyc_banner_ck", logMap)
    }


    /**
     * walletHome  KYC组件曝光上报拼装
     * @param kycData KycData
     */
    fun trackKycSW(kycData: KycData?) {
        // Builds the same map as trackKycCK and differs only in the event name.
        val logMap = getHomePubAttr().putAnyAll(kycData?.logData).apply {
            put("hit_new_display",
                kycData?.hitNewDisplay?.toNumberInt() ?: 0
            )
        }
        FinOmegaSDK.trackEvent("fin_wallet_kyc_banner_sw", logMap)
    }

    /**
     * walletHome  商城数据点击上报拼装
     * @param mallBannerInfo MallBannerInfo?
     */
    fun trackMallBannerClick(mallBannerInfo: MallBannerInfo?) {
        val logMap = getHomePubAttr().apply {
            // A missing banner or title is reported as an empty merchant.
            val merchant = mallBannerInfo?.title?.text ?: ""
            put("merchant", merchant)
        }
        FinOmegaSDK.trackEvent("fin_didipay_merchants_ck", logMap)
    }


    /**
     * walletHome  商城数据曝光上报拼装
     * @param mallInfos MutableList<MallBannerInfo?>?
     */
    fun trackMallBannerSW(mallInfos: List<MallBannerInfo?>?) {
        // Only a null list sends nothing. An empty list still sends an event whose merchant is the
        // JSON of an empty list.
        if (mallInfos == null) return
        // Keeps list order and turns null entries into "", so three banners with the middle one
        // null give ["a","","c"]-style output.
        val tempList = ArrayList<String?>().let {
            mallInfos.forEach { p ->
                val merchant = p?.title?.text ?: ""
                it.add(merchant)
            }
            return@let it
        }
        val logMap = getHomePubAttr().apply {
            put("merchant", GsonKtx.toJson(tempList, false))
        }
        FinOmegaSDK.trackEvent("fin_didipay_merchants_sw", logMap)
    }


    /**
     * PayItem点击须拼装数据
     * @param item PayItem
     * @param payInfo PayInfo
     */
    fun trackPaySKUClickV3(item: PayItem, payInfo: PayInfo) {
        // Merge order matters: item.logData overwrites payInfo.logData on shared keys, and the
        // fixed keys that follow overwrite both.
        getHomePubAttr().apply {
            putAnyAll(payInfo.logData)
            putAnyAll(item.logData)
            put("entrance_name", item.title?.text ?: "")
            put("resource_text", item.tag?.text?.text ?: "")
            put("button_order", item.buttonOrder)
            put("description", item.desc?.text ?: "")
            put("new_sku", if (RedPointSpUtil.isRedPointShow(item.tipInfo)) 1 else 2)
        }.let {
            FinOmegaSDK.trackEvent("ibt_wallet_home_entrance_payment_ck", it)
        }
    }


    /**
     * SKU曝光拼装数据
     * @param subList List<PayItem?>
     * @param owner Map<String, Any>?
     */
    fun trackPaySKUSWV3(
        subList: MutableList<PayItem?>,
        owner: Map<String, Any>?,
    ) {
        // owner's fields go at the top level, while each item's fields are nested inside the
        // entrance_list JSON.
        val logMap = getHomePubAttr().apply {
            putAnyAll(owner)
            val dataList = ArrayList<Map<String, Any>>()
            subList.forEach {
                val tipInfo = it?.tipInfo
                // Each entry holds the item's own logData plus the display texts. A null item
                // still adds an entry, with empty texts.
                val map = LinkedHashMap<String, Any>().apply {
                    putAnyAll(it?.logData)
                    put("entrance_name", it?.title?.text ?: "")
                    put("resource_text", it?.tag?.text?.text ?: "")
                    put("description", it?.desc?.text ?: ""    )
                    put("new_sku", if (RedPointSpUtil.isRedPointShow(tipInfo)) 1 else 2)

                }//处理红点逻辑
                dataList.add(map)
            }
            put("entrance_list", GsonKtx.toJson(dataList, false))
        }
        FinOmegaSDK.trackEvent("ibt_wallet_home_entrance_payment_sw", logMap)
    }


    /**
     * SKU滚动上报
     * @param payInfo PayInfo?
     */
    fun trackPaySKUScroll(payInfo: PayInfo?) {
        // Sends the public attributes plus the pay section's logData, if any.
        val logMap = getHomePubAttr().putAnyAll(payInfo?.logData)
        FinOmegaSDK.trackEvent("fin_wallet_home_entrance_payment_sd", logMap)
    }


    /**
     * SOFI余额卡片曝光SW
     */
    fun trackSofiBalanceCardSW() {
        // The only event here sent without the public attributes.
        FinOmegaSDK.trackEvent("fin_sofi_account_wallet_balance_sw")
    }

    /**
     * 更新埋点公参
     * @param resourceId String
     */
    fun updateAccountStatus(resourceId: String, walletStatus: String?, faceRecognition: Int) {
        // The same three values go to both the PayTracker and FinOmegaSDK global attributes, so
        // either tracker attaches them to later events.
        PayTracker.putGlobal("facial_recognition_status", faceRecognition)
        PayTracker.putGlobal("wallet_account_status", walletStatus)
        // kyc_status is 0 unless walletStatus is "1". With "1", faceRecognition 1 gives 2 and any
        // other value gives 1. For example, ("1", 0) gives 1 and ("0", 1) gives 0.
        val kycStatus = if (walletStatus != null && TextUtils.equals(walletStatus, "1")) {
            if (faceRecognition == 1) 2 else 1
        } else 0
        PayTracker.putGlobal("kyc_status", kycStatus)

        FinOmegaSDK.putFinGlobalExtAttrs("facial_recognition_status", faceRecognition)
        FinOmegaSDK.putFinGlobalExtAttrs("wallet_account_status", walletStatus)
        val finKycStatus = if (walletStatus != null && TextUtils.equals(walletStatus, "1")) {
            if (faceRecognition == 1) 2 else 1
        } else 0
        FinOmegaSDK.putFinGlobalExtAttrs("kyc_status", finKycStatus)

        // Copies, adds and replaces the shared map, as initPublicAttr does, so resource_id appears
        // in every later event.
        val tempMap = getHomePubAttr()
        tempMap.put("resource_id", resourceId)
        homePubAttr = tempMap
    }


    /**
     * Both null and false give 0, so a missing flag is reported the same as false.
     */
    private fun Boolean?.toNumberInt(): Int {
        return if (this == true) 1 else 0
    }

    /**
     * 拼装埋点公用参数
     * @param map Map<String, Any>?
     * @return MutableMap<String, Any>
     */
    private fun MutableMap<String, Any>.putAnyAll(map: Map<String, Any?>?): MutableMap<String, Any> {
        // A null map is a no-op. Existing keys are overwritten (null values are left out, as this
        // map holds none), and the receiver is returned so calls can be chained.
        map?.forEach { (key, value) -> if (value != null) this[key] = value }
        return this
    }
}
