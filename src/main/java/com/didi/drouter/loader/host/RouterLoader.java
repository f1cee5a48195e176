/*
 * Fills a map supplied by the caller with route entries. Each entry ties a URI-style key to a
 * target, which is either a class named by a fully qualified string or a handler class given as a
 * class literal. The first group of entries goes straight in through router.put on the map. Every
 * entry from the http pattern onward goes through the inherited put(key, value, map), including
 * the ones whose scheme, host or path use wildcard or alternation text. Each value comes from the
 * same chain on c_2 and takes scheme, host, path, target, an optional one-element class array, two
 * ints and a boolean. The key always equals scheme + "://" + host + path, so changing one part
 * means changing the key as well.
 */
package com.didi.drouter.loader.host;

import com.didi.consume.router.MulHomeSwitch;
import com.didi.drouter.store.a_2;
import com.didi.drouter.store.c_2;
import com.didi.global.fintech.cashier.core.spi.GlobalCashierPixCreditRouterHandler;
import com.didi.global.fintech.cashier.mealvoucher.handler.TicketSignBackHandler;
import com.didi.global.fintech.membership.MembershipRouterHandler;
import com.didi.global.fintech.membership.routerHandler.BiometricRouterHandler;
import com.didi.global.fintech.membership.routerHandler.RetainRouterHandler;
import com.didi.payment.base.launch.WalletRouterInterceptor;
import com.didi.payment.base.penalty.PenaltyAddressHandler;
import com.didi.payment.base.sign.backhandler.AliPaySignBackHandler;
import com.didi.payment.base.sign.backhandler.MercadoPagoSignBackHandler;
import com.didi.payment.base.sign.backhandler.NequiQueryHandler;
import com.didi.payment.base.sign.backhandler.NineNineBalanceSignBackHandler;
import com.didi.payment.base.view.activity.FinTechResourcesDialogHandler;
import com.didi.payment.commonsdk.interfaces.MembershipLoginHandler;
import com.didi.payment.commonsdk.router.WalletToOtherAppHandler;
import com.didi.payment.creditcard.nubank.NubankAuthBackHandler;
import com.didi.payment.diff_driver.WalletDriverBalanceHandler;
import com.didi.payment.transfer.router.PixBankGuideRouterHandler;
import com.didi.payment.utilities.installment.InstallmentEnterHandler;
import com.didi.payment.utilities.router.CsBoletoClipboardHandler;
import com.didi.payment.utilities.v2.home.BoletoHomeHandler;
import com.didi.payment.utilities.v2.order.BoletoDetailInterceptor;
import com.didi.payment.wallet.global.prepaidcard.PrepaidCommonHandler;
import com.didi.payment.wallet.global.riskcontrol.RiskControlHandler;
import com.didi.payment.wallet.global.router.FaceVerifyHandler;
import com.didi.payment.wallet.global.router.SkuFreezeHandler;
import com.didi.payment.wallet.global.router.WFastPayHandler;
import com.didi.payment.wallet.global.router.WalletHttpHandler;
import com.didi.payment.wallet.global.router.WalletStatusHistoryHandler;
import com.didi.payment.wallet.global.router.WalletTopupAmountHandler;
import com.didi.payment.wallet.global.wallet.penalty.PenaltyFlowHandler;
import com.didi.payment.wallet.global.wallet.penalty.PenaltyHandler;
import com.didi.payment.wallet.global.wallet.penalty.PenaltyRcvHandler;
import com.didi.payment.wallet.global.wallet.penalty.UpLoadAddressHandler;
import com.didi.payment.wallet.global.wallet.view.activity.WalletTedInHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.DriverApplyCardDialogHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.FreezeHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.WalletBindCardHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.WalletCardDetailHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.WalletCardVerification;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.WalletLuckyCouponCreateOrderHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.handler.WalletSideBarHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeFreezeHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeKycPreBlockHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomePenaltyCenterHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeRiskHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeScanHandler;
import com.didi.payment.wallet.global.wallet.view.view.home.v4.route.FinTokenCheckHandler;
import com.didi.payment.wallet.open.TopUpAmountHandler;
import com.didi.payment.wallet.open.WalletTopUpRouterHandler;
import com.didi.payment.wallet_ui.web.popup.FntWebPopupHandler;
import com.didi.sdk.onehotpatch.FetchDKeyHandler;
import com.didi.sdk.onehotpatch.SendMCloudHandler;
import com.didiglobal.driver.core.support.router.GlobalCarEndOffRouterHandler;
import com.didiglobal.driver.core.support.router.GlobalFaceRouterHandler;
import com.didiglobal.driver.core.support.router.GlobalWebRouterInterceptor;
import com.didiglobal.driver.sdk.zeus.action.TrackHandler;
import com.didiglobal.fleet.util.FleetRouterHandler;
import com.wallet.flutter.wallet_flutter.router.WalletBoletoRouterHandler;
import com.wallet.flutter.wallet_flutter.router.WalletFlutterRouterHandler;

import java.util.Map;

/**
 * Declares no fields, so each load call adds the same fixed set of entries to whatever map it is
 * handed. Calling it twice on one map rewrites the literal keys, because Map.put replaces the
 * value already stored under an equal key. Within each of the two groups, the keys are listed in
 * ascending character order, which keeps new entries easy to place; nothing shown here depends on
 * that order.
 */
public class RouterLoader extends a_2 {
    /**
     * Overrides the superclass load and takes a raw Map, so neither keys nor values are
     * type-checked here and any mismatch would only appear where the map is read. The caller owns
     * the map: this method neither creates, clears nor returns it. A null map fails at the first
     * router.put with a NullPointerException, before any entry is stored.
     */
    @Override
    public void load(Map router) {
        // Scheme and host are empty strings, so "" + "://" + "" + "/main/homepageactivity" gives
        // the key ":///main/homepageactivity" with the separator still at the front. The target
        // name is split over two literals that the compiler joins into one constant. Because the
        // target is only a string, a misspelt name still compiles and shows up only when something
        // resolves it.
        router.put(":///main/homepageactivity",
                c_2.g(c_2.s).e("", "", "/main/homepageactivity", "com.didiglobal.fleet"
                        + ".MainActivity", null, 0, 0, false));
        // First entry whose fifth argument is not null: a one-element array holding
        // WalletRouterInterceptor.class. Entries that pass null carry no such class. Scheme and
        // host are again empty, so the path alone tells this key apart from the one above.
        router.put(":///payway/global_pay_method_list",
                c_2.g(c_2.s).e("", "", "/payway/global_pay_method_list",
                        "com.didi.sdk.global.sign.activity"
                                + ".GlobalPayMethodSelectActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false));
        // Keys under the globalcashier scheme pass scheme, host and path as separate arguments.
        // For example, "globalcashier" + "://" + "core" + "/installment" rebuilds this map key
        // exactly, so renaming any part means editing both the key string and the matching
        // argument.
        router.put("globalcashier://core/installment",
                c_2.g(c_2.s).e("globalcashier", "core",
                        "/installment", "com.didi.global.fintech"
                                + ".cashier.core.GlobalCashierPlansInfoActivity", null,
                        0, 0, false));
        // Differs from its core neighbours in three ways: it calls d through c_2.t instead of e
        // through c_2.s, it gives the target as a class literal rather than a name string, and it
        // ends with true where they pass false. A class literal is checked by the compiler and
        // needs its import, so deleting the handler class breaks the build instead of failing
        // later.
        router.put("globalcashier://core/pix_credit",
                c_2.g(c_2.t).d("globalcashier", "core",
                        "/pix_credit", GlobalCashierPixCreditRouterHandler.class, null,
                        0, 0, true));
        // The policy, redirect and result entries from here on are identical in shape. They share
        // host core, a null fifth argument and 0, 0, false, and differ only in path and in the
        // last segment of the joined class name.
        router.put("globalcashier://core/policy",
                c_2.g(c_2.s).e("globalcashier", "core",
                        "/policy", "com.didi.global.fintech.cashier.core"
                                + ".GlobalCashierPolicyActivity", null,
                        0, 0, false));
        router.put("globalcashier://core/redirect",
                c_2.g(c_2.s).e("globalcashier", "core",
                        "/redirect", "com.didi.global.fintech.cashier.core"
                                + ".GlobalCashierRedirectActivity", null,
                        0, 0, false));
        router.put("globalcashier://core/result",
                c_2.g(c_2.s).e("globalcashier", "core",
                        "/result", "com.didi.global.fintech.cashier.core"
                                + ".GlobalCashierResultActivity", null,
                        0, 0, false));
        // Uses host one under the literal globalcashier scheme, so it is a different key from the
        // wildcard-scheme one entries further down, even though those also use host one.
        router.put("globalcashier://one/cvv",
                c_2.g(c_2.s).e("globalcashier", "one",
                        "/cvv", "com.didi.global.fintech.cashier."
                                + "threeds.cvv.GlobalCashierCVVActivity", null,
                        0, 0, false));
        router.put(
                "globalcashier://pix/pix_bank",
                c_2.g(c_2.s).e("globalcashier", "pix",
                        "/pix_bank", "com.didi.global.fintech.cashier"
                                + ".pix.GlobalCashierPixBankActivity", null,
                        0, 0, false));
        router.put("globalcashier://pix/pix_confirm",
                c_2.g(c_2.s).e("globalcashier", "pix",
                        "/pix_confirm", "com.didi.global.fintech"
                                + ".cashier.pix.GlobalCashierPixConfirmActivity",
                        null, 0, 0, false));
        router.put(
                "globalcashier://pix/pix_copy",
                c_2.g(c_2.s).e("globalcashier", "pix",
                        "/pix_copy", "com.didi.global.fintech."
                                + "cashier.pix.GlobalCashierPixCopyActivity", null,
                        0, 0, false));
        router.put("globalcashier://pix/pix_details",
                c_2.g(c_2.s).e("globalcashier", "pix",
                        "/pix_details", "com.didi.global.fintech."
                                + "cashier.pix.GlobalCashierPixDetailsActivity", null,
                        0, 0, false));
        router.put("globalcashier://pix/pix_search",
                c_2.g(c_2.s).e("globalcashier", "pix",
                        "/pix_search", "com.didi.global.fintech."
                                + "cashier.pix.GlobalCashierPixSearchActivity", null,
                        0, 0, false));
        // These two mcloud_patch entries are the only ones passing 2 as the first int. Two other
        // entries pass 1 and all remaining entries pass 0. The second int is 0 on every entry in
        // the file.
        router.put("onetravel://mcloud_patch/fetch_dkey",
                c_2.g(c_2.t).d("onetravel", "mcloud_patch",
                        "/fetch_dkey", FetchDKeyHandler.class, null,
                        2, 0, false));
        // Shares scheme, host and the 2, 0 pair with the entry above and differs only in path and
        // handler class. The two keys must stay distinct, otherwise Map.put would keep only the
        // later value.
        router.put("onetravel://mcloud_patch/start_check",
                c_2.g(c_2.t).d("onetravel", "mcloud_patch",
                        "/start_check", SendMCloudHandler.class, null,
                        2, 0, false));
        // The scheme here is spelt "undriver", while the next three entries use "unidriver". The
        // key and the first argument both carry the same spelling, so the scheme + "://" + host +
        // path rule still holds for this entry.
        router.put("undriver://zeus/track",
                c_2.g(c_2.t).d(
                        "undriver", "zeus",
                        "/track", TrackHandler.class,
                        null, 0, 0, false));
        // Handler entries under this scheme pass a class literal, a null array and 0, 0, false.
        // None of them attaches WalletRouterInterceptor, unlike most wallet handlers registered
        // later.
        router.put("unidriver://business/endoff",
                c_2.g(c_2.t).d(
                        "unidriver", "business",
                        "/endoff", GlobalCarEndOffRouterHandler.class,
                        null, 0, 0, false));
        router.put(
                "unidriver://business/faceverify",
                c_2.g(c_2.t).d("unidriver", "business", "/faceverify",
                        GlobalFaceRouterHandler.class, null, 0, 0, false));
        // Last entry stored directly with router.put. Its target is named by string, so its class
        // needs no import in this file, whereas every class-literal target above appears in the
        // import list.
        router.put(
                "unidriver://fleet/setting",
                c_2.g(c_2.s).e("unidriver", "fleet", "/setting",
                        "com.didiglobal.fleet.fusion.ui.settings.SettingsActivity",
                        null, 0, 0, false));
        // From here on entries go through the inherited put, which takes the map as its third
        // argument instead of being called on it. The scheme is the group "(http|https)" and host
        // and path are ".*" each, so concatenating gives "(http|https)://.*.*". The same pattern
        // text is then passed again piece by piece as scheme, host and path.
        put("(http|https)://.*.*",
                c_2.g(c_2.s).e("(http|https)",
                        ".*", ".*", "com.didiglobal.driver.core.sdk.hybrid."
                                + "GlobalHybridActivity", new Class[]{GlobalWebRouterInterceptor.class}, 0, 0, false), router);
        // Wildcard scheme and host with a fixed path: ".*" + "://" + ".*" +
        // "/ddw_mx_create_order_action" is the key. This is one of the few ".*" host entries that
        // attaches WalletRouterInterceptor.class alongside a handler class literal.
        put(".*://.*/ddw_mx_create_order_action",
                c_2.g(c_2.t).d(".*",
                        ".*", "/ddw_mx_create_order_action", WalletLuckyCouponCreateOrderHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The three landscape/bindbank entries share scheme ".*" and host "landscape". They differ
        // only in the last path segment and the handler class, and all pass null and 0, 0, false.
        put(".*://landscape/bindbank/alipay",
                c_2.g(c_2.t).d(".*",
                        "landscape", "/bindbank/alipay", AliPaySignBackHandler.class,
                        null, 0, 0, false), router);
        put(".*://landscape/bindbank/mercadopago",
                c_2.g(c_2.t).d(".*",
                        "landscape", "/bindbank/mercadopago", MercadoPagoSignBackHandler.class,
                        null, 0, 0, false), router);
        put(".*://landscape/bindbank/nequi_online",
                c_2.g(c_2.t).d(".*",
                        "landscape", "/bindbank/nequi_online", NequiQueryHandler.class,
                        null, 0, 0, false), router);
        // One of the membership handler entries that passes true as the final argument. The
        // string-named membership entries between this one and retain all pass false.
        put(".*://membership/biometric",
                c_2.g(c_2.t).d(".*",
                        "membership", "/biometric", BiometricRouterHandler.class,
                        null, 0, 0, true), router);
        put(".*://membership/country_list",
                c_2.g(c_2.s).e(".*",
                        "membership", "/country_list", "com.didi.global.fintech."
                                + "membership.view.viewholder.CountryListActivity",
                        null, 0, 0, false), router);
        // Launch and main below are plain string-named entries under host membership. Their class
        // names are joined from two literals each, with the break falling just before the final
        // class segment.
        put(".*://membership/launch",
                c_2.g(c_2.s).e(".*", "membership",
                        "/launch", "com.didi.global.fintech.membership."
                                + "MmbLaunchActivity", null, 0, 0, false), router);
        put(".*://membership/main",
                c_2.g(c_2.s).e(".*", "membership",
                        "/main", "com.didi.global.fintech.membership."
                                + "MembershipMainActivity", null, 0, 0, false), router);
        // Mirrors the biometric entry: wildcard scheme, host membership, a handler class literal,
        // a null array and true as the last argument.
        put(".*://membership/retain",
                c_2.g(c_2.t).d(".*",
                        "membership", "/retain", RetainRouterHandler.class,
                        null, 0, 0, true), router);
        // The path is written with parentheses, "(/flutter)", and the key repeats them verbatim as
        // ".*://one" + "(/flutter)". The parentheses in the path argument must match the key
        // character for character, since the key is simply the three parts joined.
        put(".*://one(/flutter)",
                c_2.g(c_2.t).d(".*", "one",
                        "(/flutter)", WalletBoletoRouterHandler.class,
                        null,
                        0, 0, false), router);
        // The path text is an alternation of two groups, "(/fuid_login_action)|(/ddw_fin_login)".
        // One entry with one handler class therefore stands for both names instead of two separate
        // entries, and the whole text is appended after ".*://one" to form the key. This entry
        // also passes true.
        put(".*://one(/fuid_login_action)|(/ddw_fin_login)",
                c_2.g(c_2.t).d(".*", "one",
                        "(/fuid_login_action)|(/ddw_fin_login)",
                        MembershipLoginHandler.class, null,
                        0, 0, true), router);
        // A string-named target with WalletRouterInterceptor attached. The class name is joined
        // from three literals at compile time into a single dotted name, and the parenthesised
        // path follows the same layout as the flutter entry.
        put(".*://one(/nightly_limit_result)",
                c_2.g(c_2.s).e(".*", "one",
                        "(/nightly_limit_result)", "com.didi.payment.wallet."
                                + "global.wallet.view.activity."
                                + "WalletChangeLimitResultActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Most entries in the run of host one below name their targets by string and pass a null
        // array with 0, 0, false. The exceptions are ddw_boleto_detail, which carries its own
        // interceptor class, and the ddw_topup_accinfo and fintech_login_entrance handler entries.
        put(".*://one/cashier_drawer_web_activity",
                c_2.g(c_2.s).e(".*",
                        "one", "/cashier_drawer_web_activity",
                        "com.didi.global.fintech.cashier.core"
                                + ".DrawerStyleWebActivity",
                        null, 0, 0, false), router);
        put(".*://one/cashier_meal_voucher_page",
                c_2.g(c_2.s).e(".*",
                        "one", "/cashier_meal_voucher_page",
                        "com.didi.global.fintech.cashier.mealvoucher.ui"
                                + ".MealVoucherListActivity",
                        null, 0, 0, false), router);
        put(".*://one/cashier_pay_method_page",
                c_2.g(c_2.s).e(".*",
                        "one", "/cashier_pay_method_page",
                        "com.didi.global.fintech.cashier"
                                + ".estimate.CashierPayMethodActivity",
                        null, 0, 0, false), router);
        put(".*://one/cashier_pm_detail_page",
                c_2.g(c_2.s).e(".*", "one",
                        "/cashier_pm_detail_page", "com.didi.global.fintech"
                                + ".cashier.sidebar.detail.CashierPayMethodDetailActivity",
                        null, 0, 0, false), router);
        put(".*://one/cashier_pm_list_page",
                c_2.g(c_2.s).e(".*", "one",
                        "/cashier_pm_list_page", "com.didi.global.fintech"
                                + ".cashier.sidebar.list.CashierPayMethodListActivity",
                        null, 0, 0, false), router);
        put(".*://one/channel_sign_container",
                c_2.g(c_2.s).e(".*", "one",
                        "/channel_sign_container", "com.didi.payment.paymethod.sign.base"
                                + ".SignContainerActivity",
                        null, 0, 0, false), router);
        put(".*://one/common_auth_guide_page",
                c_2.g(c_2.s).e(".*", "one",
                        "/common_auth_guide_page", "com.didi.payment.base"
                                + ".sign.ui.guide.ChannelSignRenderActivity",
                        null, 0, 0, false), router);
        // The only entry whose array holds BoletoDetailInterceptor.class instead of
        // WalletRouterInterceptor.class. The target is still named by string, so the interceptor
        // is the only class on this entry that the compiler checks.
        put(".*://one/ddw_boleto_detail",
                c_2.g(c_2.s).e(".*",
                        "one", "/ddw_boleto_detail", "com.didi.payment."
                                + "utilities.v2.order.BoletoDetailActivity",
                        new Class[]{BoletoDetailInterceptor.class},
                        0, 0, false), router);
        // A handler entry with a null array and true as the last argument. Most handlers under
        // one|wallet further down carry WalletRouterInterceptor and pass false instead.
        put(".*://one/ddw_topup_accinfo",
                c_2.g(c_2.t).d(".*",
                        "one", "/ddw_topup_accinfo", WalletTedInHandler.class,
                        null, 0, 0, true), router);
        // Same shape as the entry above but with false as the final argument, so the two handler
        // entries under host one differ only in path, class and that flag.
        put(".*://one/fintech_login_entrance",
                c_2.g(c_2.t).d(".*",
                        "one", "/fintech_login_entrance", MembershipRouterHandler.class,
                        null, 0, 0, false), router);
        put(".*://one/gc_card_type_sel_page",
                c_2.g(c_2.s).e(".*", "one",
                        "/gc_card_type_sel_page", "com.didi.payment.creditcard"
                                + ".global.v2.cardtype.GlobalCardTypeSelActivity", null,
                        0, 0, false), router);
        put(".*://one/global_register_sign_page",
                c_2.g(c_2.s).e(".*",
                        "one", "/global_register_sign_page", "com.didi.payment."
                                + "creditcard.registersign.GlobalRegisterSignListActivity",
                        null, 0, 0, false), router);
        put(".*://one/global_sign_list_page",
                c_2.g(c_2.s).e(".*",
                        "one", "/global_sign_list_page", "com.didi.payment.creditcard.global"
                                + ".card.signlist.GlobalSignListActivity",
                        null, 0, 0, false), router);
        put(".*://one/nequi_auth_page",
                c_2.g(c_2.s).e(".*", "one",
                        "/nequi_auth_page", "com.didi.payment.nequi."
                                + "NequiAuthActivity", null, 0, 0, false), router);
        put(".*://one/nubank_guide_page",
                c_2.g(c_2.s).e(".*",
                        "one", "/nubank_guide_page", "com.didi.payment."
                                + "creditcard.nubank.NubankAuthGuideActivity",
                        null, 0, 0, false), router);
        // Names a string target for host one with path /riskcontrol. The later one|wallet entries
        // /risk_control and /ddw_risk_control use handler classes instead, and all three remain
        // separate keys despite their similar paths.
        put(".*://one/riskcontrol",
                c_2.g(c_2.s).e(".*", "one",
                        "/riskcontrol", "com.didiglobal.pay.rcv.ui."
                                + "RCVActivity", null, 0, 0, false), router);
        put(".*://one/wx_entry_activity",
                c_2.g(c_2.s).e(".*", "one",
                        "/wx_entry_activity", "com.didiglobal.passenger."
                                + "wxapi.WXEntryActivity", null, 0, 0, false), router);
        // The host is the alternation text "one|wallet" and the path sits in parentheses: ".*" +
        // "://" + "one|wallet" + "(/consume/enter_phone)" is exactly the key. Entries from here on
        // use this host text, and many of them attach WalletRouterInterceptor.
        put(".*://one|wallet(/consume/enter_phone)",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "(/consume/enter_phone)",
                        "com.didi.consume.phone."
                                + "view.activities.CsPhoneRefillActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The path alternation offers "/consume/phone_refill" or "/phonebill" for one string-named
        // target. Adding a third alias would mean editing the path argument and the key together
        // so that they stay identical.
        put(".*://one|wallet(/consume/phone_refill)|(/phonebill)",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "(/consume/phone_refill)|(/phonebill)", "com.didi.consume."
                                + "channels.view.CsTopUpChannelActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Same alternation layout as the entry above, pairing "/consume/transfer" with the shorter
        // "/transfer" for a single target, with the interceptor attached.
        put(".*://one|wallet(/consume/transfer)|(/transfer)",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "(/consume/transfer)|(/transfer)",
                        "com.didi.payment.transfer.channels."
                                + "TransChannelActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Uses the parenthesised path alternation but with a handler class and a null array,
        // unlike the string-named consume entries above that carry WalletRouterInterceptor.
        put(".*://one|wallet(/consume/utilities)|(/boleto)",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "(/consume/utilities)|(/boleto)",
                        BoletoHomeHandler.class, null, 0,
                        0, false), router);
        put(".*://one|wallet(/ddw_scan_auto)|(/home_qr_scan)",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "(/ddw_scan_auto)|(/home_qr_scan)",
                        HomeScanHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Three path alternatives map to one handler class, and this entry passes 1 as the first
        // int. Only one other entry does so: the payment_topup_amount entry near the end, which
        // also attaches WalletRouterInterceptor.
        put(".*://one|wallet(/ddw_top_up)|(/payment_topup_channel)|(/dw_balance_top_up)",
                c_2.g(c_2.t).d(
                        ".*", "one|wallet",
                        "(/ddw_top_up)|(/payment_topup_channel)|(/dw_balance_top_up)",
                        WalletTopUpRouterHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        1, 0, false), router);
        // From here the one|wallet paths have no parentheses, so each path's leading slash follows
        // the host text directly, as in ".*://one|wallet" + "/address_upload".
        put(".*://one|wallet/address_upload",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/address_upload", UpLoadAddressHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        // A string-named target with a null array, so no interceptor class goes with this entry,
        // unlike the balance and billinginfo entries that follow.
        put(".*://one|wallet/anti_face",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/anti_face", "com.didi.payment."
                                + "base.anti.antiFace.AntiFaceActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/balance",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/balance", WalletDriverBalanceHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/billinginfo",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/billinginfo", "com.didi.payment.creditcard"
                                + ".global.v2.activity.CreditCardBillingInfoActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The bind_card, card_detail and card_verification entries are handler entries of
        // identical shape: a class literal, WalletRouterInterceptor, and 0, 0, false.
        put(".*://one|wallet/bind_card",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/bind_card", WalletBindCardHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/boleto_clipboard_check",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/boleto_clipboard_check", CsBoletoClipboardHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/boleto_history",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/boleto_history", WalletStatusHistoryHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The target name is split across two literals partway through the package. The break
        // point has no effect, because the compiler joins the literals before the value ever
        // reaches the map.
        put(".*://one|wallet/camera",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/camera", "com.didi."
                                + "payment.camera.ui.CameraActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/card_detail",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/card_detail", WalletCardDetailHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/card_verification",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/card_verification", WalletCardVerification.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Passes null for the array, while the neighbouring consume/scan entry attaches
        // WalletRouterInterceptor. The two consume paths therefore differ in whether the
        // interceptor class goes with them.
        put(".*://one|wallet/consume/enter_boleto",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/consume/enter_boleto", "com.didi.payment."
                                + "utilities.input.CsManualInputActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/consume/scan",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/consume/scan", "com.didi.payment."
                                + "utilities.scan.CsScanActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The name is joined from three literals, one added with an explicit + on the same line as
        // the first. The result is still one constant string naming the list screen class.
        put(".*://one|wallet/credit_card_list",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/credit_card_list",
                        "com.didi.payment." + "wallet.global.wallet.view"
                                + ".view.home.v2.credit.BankCardListActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/cropimage",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/cropimage", "com.didi.payment.base."
                                + "view.webview.util.image.CropActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/ddw_account_appeal",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/ddw_account_appeal", "com.didi.payment.wallet"
                                + ".global.wallet.view.view.home.v4.appeal.PhoneAppealActivity",
                        null, 0, 0, false), router);
        // The handler here is MulHomeSwitch, imported from a different package than the wallet
        // handlers and referenced only through this class literal. Removing this entry would leave
        // that import unused.
        put(".*://one|wallet/ddw_backhome",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_backhome", MulHomeSwitch.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        // The ddw_boleto and ddw_dda entries from here on name string targets and pass null, so
        // none of them has the interceptor attached, unlike the ddw_error_page entry that follows
        // them.
        put(".*://one|wallet/ddw_boleto_orderlist",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_boleto_orderlist", "com.didi.payment."
                                + "utilities.v2.list.BoletoOrderListActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_boleto_result",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_boleto_result", "com.didi.payment."
                                + "utilities.v2.result.BoletoOrderResultActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_boleto_result_polling",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_boleto_result_polling", "com.didi.payment"
                                + ".utilities.v2.countdown.CountdownLoadingActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_dda_manager",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_dda_manager", "com.didi.payment."
                                + "utilities.v2.managerdda.ManagerDdaActivity",
                        null, 0, 0, false), router);
        // Attaches the interceptor array and also passes true as the final argument. Only four
        // entries combine these two: this one, face_verify, prepaycard_banner and risk_control.
        put(".*://one|wallet/ddw_driver_apply_card_dialog",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_driver_apply_card_dialog",
                        DriverApplyCardDialogHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, true), router);
        put(".*://one|wallet/ddw_error_page",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_error_page", "com.didi.payment"
                                + ".wallet.global.wallet.view.activity.WalletFaultLandingActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // ddw_freeze_alert, the later freeze/dialog and ddw_sku_freeze_alert are three distinct
        // keys with three different handler classes, all carrying WalletRouterInterceptor.
        put(".*://one|wallet/ddw_freeze_alert",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_freeze_alert", HomeFreezeHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/ddw_hub_migration_result",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/ddw_hub_migration_result", "com.didi.payment.wallet.global.hubMigration"
                                + ".MigrationResultActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The installment enter entry is a handler with a null array. Its guide and home siblings
        // below are string-named and also pass null.
        put(".*://one|wallet/ddw_installment_enter",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_installment_enter", InstallmentEnterHandler.class,
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_installment_guide",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/ddw_installment_guide", "com.didi.payment.utilities.installment"
                                + ".InstallmentGuideActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_installment_home",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/ddw_installment_home", "com.didi.payment.utilities."
                                + "installment.InstallmentMainActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_jud_block",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_jud_block", "com.didi.payment.wallet."
                                + "global.wallet.view.activity.jud.FinJudPageActivity",
                        null, 0, 0, false), router);
        // A handler for the ddw_kyc_preblock path with the interceptor attached. The
        // ddw_kyc_setting entry after it reaches a string-named screen instead, and both keep 0,
        // 0, false.
        put(".*://one|wallet/ddw_kyc_preblock",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_kyc_preblock", HomeKycPreBlockHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/ddw_kyc_setting",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_kyc_setting", "com.didi.payment"
                                + ".wallet.global.wallet.view.activity.WalletCertificationCenterActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/ddw_login_cpf_valid",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/ddw_login_cpf_valid", "com.didi.payment.wallet"
                                + ".global.wallet.view.view.home.v4.appeal.VerifyCpfActivity",
                        null, 0, 0, false), router);
        // The ddw_penalty entries switch between string-named screens and handler classes. All of
        // them except ddw_penalty_reviewdetail attach WalletRouterInterceptor.
        put(".*://one|wallet/ddw_penalty_accountstatus",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_penalty_accountstatus", "com.didi.payment.wallet."
                                + "global.wallet.penalty.account.PenaltyAccountStatusActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/ddw_penalty_ato",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_penalty_ato", PenaltyRcvHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/ddw_penalty_cpf_status",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_penalty_cpf_status", "com.didi.payment"
                                + ".wallet.global.wallet.penalty.PenaltyCpfValidationActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/ddw_penalty_flow",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_penalty_flow", PenaltyFlowHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        // This penalty handler is imported from the payment.base.penalty package, while the other
        // penalty handlers come from the wallet penalty package. Both kinds still take the same
        // interceptor array.
        put(".*://one|wallet/ddw_penalty_force_address",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_penalty_force_address", PenaltyAddressHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/ddw_penalty_result",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_penalty_result", "com.didi.payment."
                                + "wallet.global.wallet.penalty.UploadResultActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The one ddw_penalty entry passing null for the array, so its review screen has no
        // interceptor class listed beside it.
        put(".*://one|wallet/ddw_penalty_reviewdetail",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_penalty_reviewdetail", "com.didi.payment."
                                + "wallet.global.wallet.penalty.PenaltyReviewDetailActivity",
                        null, 0, 0, false), router);
        put(".*://one|wallet/ddw_penalty_wealth",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/ddw_penalty_wealth", "com.didi.payment"
                                + ".wallet.global.wallet.penalty.PenaltyWealthActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/ddw_pix_bank_guide",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_pix_bank_guide", PixBankGuideRouterHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // /ddw_risk_control and the later /risk_control are separate keys with different handler
        // classes, and only the later one passes true as the last argument.
        put(".*://one|wallet/ddw_risk_control",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_risk_control", HomeRiskHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/ddw_sku_freeze_alert",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/ddw_sku_freeze_alert", SkuFreezeHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Face verification handler with the interceptor attached and true as the final argument,
        // one of the four entries that combine both.
        put(".*://one|wallet/face_verify",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/face_verify", FaceVerifyHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, true), router);
        put(".*://one|wallet/fastpay_setting",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/fastpay_setting", WFastPayHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        // fintech_resources_page uses a handler class, while fintech_resources_page_activity right
        // after it names a string target. The keys differ only by the suffix, so they are two
        // distinct entries.
        put(".*://one|wallet/fintech_resources_page",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/fintech_resources_page", FinTechResourcesDialogHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/fintech_resources_page_activity",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/fintech_resources_page_activity", "com.didi.payment.base"
                                + ".view.activity.FinTechResourcesActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/fintech_token_check",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/fintech_token_check", FinTokenCheckHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/freeze/dialog",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/freeze/dialog", FreezeHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        // home_more and nightly_limit_setting both name string targets with the interceptor
        // attached. Their class names are joined from two literals inside the wallet activity
        // package.
        put(".*://one|wallet/home_more",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/home_more", "com.didi.payment.wallet.global."
                                + "wallet.view.activity.WalletMainListSettingActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/nativewallet",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/nativewallet", WalletSideBarHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/nightly_limit_setting",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/nightly_limit_setting", "com.didi.payment.wallet.global."
                                + "wallet.view.activity.WalletNightlyLimitActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The penalty_ entries without the ddw prefix start here. Every one of them attaches
        // WalletRouterInterceptor and passes 0, 0, false, whether it names a handler or a string
        // target.
        put(".*://one|wallet/penalty_cashin_block",
                c_2.g(c_2.t).d(".*", "one|wallet",
                        "/penalty_cashin_block", HomePenaltyCenterHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/penalty_documents",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/penalty_documents", "com.didi.payment."
                                + "wallet.global.wallet.penalty.PenaltyDocumentActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/penalty_error",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/penalty_error", "com.didi.payment.wallet.global."
                                + "wallet.penalty.PenaltyResultActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/penalty_income",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/penalty_income", "com.didi.payment.wallet."
                                + "global.wallet.penalty.PenaltyIncomeActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/penalty_index",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/penalty_index", PenaltyHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put(".*://one|wallet/prepaid_setting",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/prepaid_setting", "com.didi"
                                + ".payment.wallet.global.prepaidcard.PrepaidSettingActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Handler with the interceptor and true as the final argument, the same combination as
        // ddw_driver_apply_card_dialog, face_verify and risk_control.
        put(".*://one|wallet/prepaycard_banner",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/prepaycard_banner", PrepaidCommonHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, true), router);
        // A string-named result screen with a null array, so unlike most neighbouring one|wallet
        // entries it attaches no interceptor class.
        put(".*://one|wallet/rcvresult",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/rcvresult", "com.didiglobal.pay.rcv.ui"
                                + ".RCVResultActivity", null, 0, 0, false), router);
        put(".*://one|wallet/risk_control",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/risk_control", RiskControlHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, true), router);
        // Passes true with a null array, the only entry under host one|wallet that combines those
        // two values.
        put(".*://one|wallet/show_web_popup",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/show_web_popup", FntWebPopupHandler.class,
                        null, 0, 0, true), router);
        // topup_amount, which uses a handler, and wallet_topup_amount further down, which names a
        // string target, are different keys, so renaming either path affects only its own entry.
        put(".*://one|wallet/topup_amount",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/topup_amount", WalletTopupAmountHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        // The target name is joined from three literals, so the dotted class name spans the whole
        // package path after joining, with the interceptor attached as on the surrounding top-up
        // entries.
        put(".*://one|wallet/topup_banktransfer",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/topup_banktransfer",
                        "com.didi.payment.wallet."
                                + "global.useraccount.topup.banktransfer"
                                + ".view.activity.WalletBankTransferActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Another three-literal name. The address-patch screen here and wallet_address_list
        // further down live in the same package but sit on separate keys.
        put(".*://one|wallet/topup_boleto_zipcode",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/topup_boleto_zipcode", "com.didi.payment."
                                + "wallet.global.useraccount.topup.boleto"
                                + ".addresspatch.view.activities.WalletBoletoPatchAddressActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/topup_channel_old",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/topup_channel_old", "com.didi.payment."
                                + "wallet.global.wallet.view.activity"
                                + ".WalletTopUpChannelActivityOldServer",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // A handler with a null array, taken from the commonsdk.router package rather than the
        // wallet packages that most one|wallet handlers come from.
        put(".*://one|wallet/towalletotherapp",
                c_2.g(c_2.t).d(".*",
                        "one|wallet", "/towalletotherapp", WalletToOtherAppHandler.class,
                        null, 0, 0, false), router);
        put(".*://one|wallet/transferto99pay",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/transferto99pay", "com"
                                + ".didi.payment.transfer.fillphone.TransTo99AccountActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/transfertobank",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/transfertobank", "com.didi.payment."
                                + "transfer.accounts.TransAccountRecordActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // A string-named screen with the interceptor attached. The two-literal name is joined at
        // compile time, as in the transfer entries just above.
        put(".*://one|wallet/transparent_activity",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/transparent_activity", "com.didi."
                                + "payment.wallet.password.TransparentActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/v0_balance",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/v0_balance", "com.didi.payment."
                                + "wallet.global.wallet.view.activity.WalletNewBalanceActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/wallet_address_list",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/wallet_address_list", "com.didi.payment."
                                + "wallet.global.useraccount.topup.boleto."
                                + "addresspatch.view.activities.WalletAddressListActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/wallet_survey_dialog",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/wallet_survey_dialog", "com.didi.payment.commonsdk."
                                + "commonview.activity.SurveyAndInputActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        put(".*://one|wallet/wallet_topup_amount",
                c_2.g(c_2.s).e(".*", "one|wallet",
                        "/wallet_topup_amount", "com.didi"
                                + ".payment.wallet.global.wallet.view.activity.WalletTopUpAmountActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // Last entry under the one|wallet host text. Like most of its neighbours it names a string
        // target and attaches WalletRouterInterceptor.
        put(".*://one|wallet/zxing_bar_code",
                c_2.g(c_2.s).e(".*",
                        "one|wallet", "/zxing_bar_code", "com.didi.payment"
                                + ".utilities.zxing.ZXingBarCodeActivity",
                        new Class[]{WalletRouterInterceptor.class},
                        0, 0, false), router);
        // The host alternation is written "wallet|one" here, the reverse order of the "one|wallet"
        // text used above. Key and host argument agree, so the key rule still holds, but the two
        // host spellings are different strings.
        put(".*://wallet|one/devicemanagement",
                c_2.g(c_2.s).e(".*",
                        "wallet|one", "/devicemanagement", "com.didi.global.fintech."
                                + "membership.device.WMDeviceManagementActivity",
                        null, 0, 0, false), router);
        // The scheme text repeats the same name on both sides of the bar, and the key and the
        // scheme argument carry identical text. The entry passes null and 0, 0, false like the
        // other landscape handlers.
        put(
                "cashiernewsdk99|cashiernewsdk99://landscape/bindbank/99balance",
                c_2.g(c_2.t).d(
                        "cashiernewsdk99|cashiernewsdk99",
                        "landscape", "/bindbank/99balance",
                        NineNineBalanceSignBackHandler.class, null, 0, 0, false), router);
        put(
                "cashiernewsdk99|cashiernewsdk99://landscape/bindbank/nubank",
                c_2.g(c_2.t).d(
                        "cashiernewsdk99|cashiernewsdk99",
                        "landscape", "/bindbank/nubank",
                        NubankAuthBackHandler.class, null, 0, 0, false), router);
        // Third entry under this scheme text. Its path /sign/callback sits outside /bindbank,
        // unlike the two entries above, but it keeps the same host "landscape".
        put(
                "cashiernewsdk99|cashiernewsdk99://landscape/sign/callback",
                c_2.g(c_2.t).d(
                        "cashiernewsdk99|cashiernewsdk99",
                        "landscape", "/sign/callback",
                        TicketSignBackHandler.class, null, 0, 0, false), router);
        // The scheme alternation "dhttp|dhttps" has no parentheses, unlike the "(http|https)"
        // group earlier. Host and path are ".*" each, and the handler carries
        // WalletRouterInterceptor.
        put("dhttp|dhttps://.*.*",
                c_2.g(c_2.t).d("dhttp|dhttps",
                        ".*", ".*", WalletHttpHandler.class,
                        new Class[]{WalletRouterInterceptor.class}, 0,
                        0, false), router);
        put("fleet://com.app.fleet",
                c_2.g(c_2.t).d("fleet",
                        "com.app.fleet", "", FleetRouterHandler.class,
                        null, 0, 0, false), router);
        // Adds /about under the same scheme and host as the empty-path entry above. The two keys
        // differ, so each keeps its own target.
        put("fleet://com.app.fleet/about",
                c_2.g(c_2.s).e("fleet", "com.app.fleet",
                        "/about", "com.didiglobal.fleet.fusion.ui.settings.AboutActivity",
                        null, 0, 0, false), router);
        put("fleet://com.app.fleet/accountsecurity",
                c_2.g(c_2.s).e("fleet",
                        "com.app.fleet", "/accountsecurity",
                        "com.didiglobal.fleet.fusion.ui.settings.AccountSecurityActivity",
                        null, 0, 0, false), router);
        // The only entry with this scheme. Like the ddw_top_up alternation entry, it passes 1 for
        // the first int and attaches WalletRouterInterceptor.
        put("globalonetravel://one|wallet/payment_topup_amount",
                c_2.g(c_2.t).d(
                        "globalonetravel", "one|wallet",
                        "/payment_topup_amount", TopUpAmountHandler.class,
                        new Class[]{WalletRouterInterceptor.class},
                        1, 0, false), router);
        put(
                "wallet://flutter.*",
                c_2.g(c_2.t).d(
                        "wallet",
                        "flutter", ".*", WalletFlutterRouterHandler.class,
                        null, 0, 0, false), router);
    }
}
