/*
 * Sends the card sign requests to the wallet server: the withhold sign and the polling query of its
 * result, the add-card page's checks (a card BIN, a DiDi card, the channel's public key), a sign's
 * 3DS details and OCR verification, a card's removal (its pre-check, then the cancel), and the
 * channels a newly registered rider may bind. No file names the paths of the three checks; they are
 * named here. Each call starts from the shared
 * base HTTP params and adds its own keys; the answer (or the failure) goes to the caller's callback
 * on the main thread.
 */
package com.didi.payment.creditcard.global.model;

import android.content.Context;
import android.text.TextUtils;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.creditcard.global.model.bean.CardBinVerify;
import com.didi.payment.creditcard.global.model.bean.DidiCardCheckResp;
import com.didi.payment.creditcard.global.model.bean.OCRVerifyInfo;
import com.didi.payment.creditcard.global.model.bean.PollResult;
import com.didi.payment.creditcard.global.model.bean.PublicKeyInfo;
import com.didi.payment.creditcard.global.model.bean.SignCancelCheckResult;
import com.didi.payment.creditcard.global.model.bean.SignCancelResult;
import com.didi.payment.creditcard.global.model.bean.SignResult;
import com.didi.payment.creditcard.global.model.bean.SignThreeDSResult;
import com.didi.payment.creditcard.registersign.model.RegisterSignListResp;
import com.didichuxing.foundation.gson.AccountUtils;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;
import java.util.Map;

import rpcannotation.CallbackThread;
import rpcannotation.Converter;
import rpcannotation.Field;
import rpcannotation.Post;
import rpcannotation.ResponseParser;
import rpcannotation.RpcPath;

public class CreditCardModel {

    public interface CreditCardService extends RpcCallbacks {

        @RpcPath("/web_wallet/passenger/withholdSign")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object signCard(@Field("") Map<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) RpcCallbacks.Callback<SignResult> callback);

        @RpcPath("/web_wallet/passenger/withholdPollingQuery")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object querySignResult(@Field("") Map<String, Object> params,
                               @CallbackThread(ThreadType.MAIN) RpcCallbacks.Callback<PollResult> callback);

        @RpcPath("/web_wallet/passenger/withholdCancelPreCheck")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object cancelSignCheck(@Field("") Map<String, Object> params,
                               @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<SignCancelCheckResult> callback);

        @RpcPath("/web_wallet/passenger/withholdCancel")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object cancelSign(@Field("") Map<String, Object> params,
                          @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<SignCancelResult> callback);

        @RpcPath("/web_wallet/passenger/paymentMethodList")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object queryPaymentMethodList(@Field("") Map<String, Object> params,
                                      @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<RegisterSignListResp> callback);

        @RpcPath("/web_wallet/passenger/cardBinVerify")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object reqCardBinVerify(@Field("") Map<String, Object> params,
                                @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<CardBinVerify> callback);

        @RpcPath("/web_wallet/passenger/checkDidiCard")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object checkDidiCard(@Field("") Map<String, Object> params,
                             @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<DidiCardCheckResp> callback);

        @RpcPath("/web_wallet/passenger/queryPublicKey")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object queryPublicKey(@Field("") Map<String, Object> params,
                              @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<PublicKeyInfo> callback);

        @RpcPath("/web_wallet/passenger/paymentSignThreeDSDetails")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object signThreeDSDetails(@Field("") Map<String, Object> params,
                                  @CallbackThread(ThreadType.MAIN) RpcCallbacks.Callback<SignThreeDSResult> callback);

        @RpcPath("/web_wallet/passenger/ocr/verify")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object ocrVerify(@Field("") Map<String, Object> params,
                         @CallbackThread(ThreadType.MAIN) RpcCallbacks.Callback<OCRVerifyInfo> callback);
    }

    private final Context mContext;
    private final CreditCardService mService;

    public CreditCardModel(Context context) {
        mContext = context;
        mService = new RpcClient(context).newRpcService(CreditCardService.class, BaseUrlProvider.INSTANCE.getBaseUrl());
    }

    private Map<String, Object> baseParams() {
        return new HashMap<String, Object>(PayBaseParamUtil.getHttpBaseParams(mContext));
    }

    /** Sends the withhold sign with the given fields on top of the base params. */
    public void signCard(Map<String, Object> params, RpcCallbacks.Callback<SignResult> callback) {
        Map<String, Object> all = baseParams();
        if (params != null) {
            all.putAll(params);
        }
        mService.signCard(all, callback);
    }

    /**
     * Asks for the state of a sign. pollingTimes is the number of this attempt; card index, biz
     * scope, sign number and extra info go out only when present.
     */
    public void querySignResult(int channelId, String cardIndex, int pollingTimes, String bizScope,
                                String signNo, String signExtraInfo,
                                RpcCallbacks.Callback<PollResult> callback) {
        Map<String, Object> all = baseParams();
        all.put("channel_id", channelId);
        all.put("polling_times", pollingTimes);
        if (!TextUtils.isEmpty(cardIndex)) {
            all.put("card_index", cardIndex);
        }
        if (!TextUtils.isEmpty(bizScope)) {
            all.put("biz_scope", bizScope);
        }
        if (!TextUtils.isEmpty(signNo)) {
            all.put("sign_no", signNo);
        }
        if (!TextUtils.isEmpty(signExtraInfo)) {
            all.put("sign_extra_info", signExtraInfo);
        }
        mService.querySignResult(all, callback);
    }

    /** Asks whether the card in params (channel, card index, biz scope, extra info) may be removed. */
    public void cancelSignCheck(Map<String, Object> params, RpcCallbacks.RpcCallback<SignCancelCheckResult> callback) {
        Map<String, Object> all = baseParams();
        if (params != null) {
            all.putAll(params);
        }
        mService.cancelSignCheck(all, callback);
    }

    /** Removes the card; biz scope and extra info go out only when present. */
    public void cancelSign(int channelId, String cardIndex, String bizScope, String signExtraInfo,
                           RpcCallbacks.RpcCallback<SignCancelResult> callback) {
        Map<String, Object> all = baseParams();
        all.put("channel_id", channelId);
        all.put("card_index", cardIndex);
        if (!TextUtils.isEmpty(bizScope)) {
            all.put("biz_scope", bizScope);
        }
        if (!TextUtils.isEmpty(signExtraInfo)) {
            all.put("sign_extra_info", signExtraInfo);
        }
        mService.cancelSign(all, callback);
    }

    /** The channels the register-sign page offers. */
    public void queryPaymentMethodList(RpcCallbacks.RpcCallback<RegisterSignListResp> callback) {
        mService.queryPaymentMethodList(baseParams(), callback);
    }

    /** Asks what the server knows of a card BIN (support, lengths, zip code) for a channel. */
    public void reqCardBinVerify(String cardBin, int channelId, RpcCallbacks.RpcCallback<CardBinVerify> callback) {
        Map<String, Object> all = baseParams();
        all.put("card_bin", cardBin);
        all.put("channel_id", channelId);
        mService.reqCardBinVerify(all, callback);
    }

    /** Asks whether the card (encrypted with the AES key that encryptKey wraps) is a DiDi card. */
    public void checkDidiCard(String encryptKey, String encryptedCardNo, RpcCallbacks.RpcCallback<DidiCardCheckResp> callback) {
        Map<String, Object> all = baseParams();
        all.put("encrypt_key", encryptKey);
        all.put("card_no", encryptedCardNo);
        mService.checkDidiCard(all, callback);
    }

    public void queryPublicKey(int channelId, RpcCallbacks.RpcCallback<PublicKeyInfo> callback) {
        Map<String, Object> all = baseParams();
        all.put("channel_id", channelId);
        mService.queryPublicKey(all, callback);
    }

    /** Sends a 3DS challenge's details again with the sign's own fields (cardParams). */
    public void signThreeDSDetails(Map<String, Object> cardParams, String token, String cardIndex, String threeDSVendor,
                                   String threeDSShopper, String details, String paymentData,
                                   RpcCallbacks.Callback<SignThreeDSResult> callback) {
        Map<String, Object> all = baseParams();
        if (cardParams != null) {
            all.putAll(cardParams);
        }
        all.put("token", token);
        all.put("card_index", cardIndex);
        all.put("threeDSVendor", threeDSVendor);
        all.put("threeDSShopper", threeDSShopper);
        all.put("details", details);
        all.put("paymentData", paymentData);
        mService.signThreeDSDetails(all, callback);
    }

    public void ocrVerify(String riskInfo, String encryptKey, String vendorType, RpcCallbacks.Callback<OCRVerifyInfo> callback) {
        Map<String, Object> all = baseParams();
        all.put("risk_info", riskInfo);
        all.put("encrypt_key", encryptKey);
        all.put("vendor_type", vendorType);
        mService.ocrVerify(all, callback);
    }
}
