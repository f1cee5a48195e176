/*
 * Drives the add-card flow behind CreditCardAddContract: it checks card BINs and card type,
 * encrypts the card and risk data, sends the sign request, and then follows whatever the server
 * asks for next. That can be a 3DS challenge through one of three 3DS clients, a
 * secure-verification next step, an H5 sign page, OCR verification or polling. Every response
 * arrives in an RPC callback that calls back into mView and records tracking and survey status.
 * cardParams, mSignResult, mThreeDSInfo and mSignNo are set by the sign response and read later by
 * the 3DS details call and the poller, so commit must run before those paths. Polling runs on one
 * CountDownTimer, which every terminal result cancels.
 */
package com.didi.payment.creditcard.global.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.components.ActionComponentData;
import com.didi.payment.base.sign.response.ActionData;
import com.didi.payment.base.sign.response.NextStepData;
import com.didi.payment.base.tracker.FinOmegaSDK;
import com.didi.payment.base.utils.AppUtil;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.base.utils.WalletCommonParamsUtil;
import com.didi.payment.base.utils.WalletExecutors;
import com.didi.payment.base.view.webview.fusion.model.DirectBindCardParams;
import com.didi.payment.creditcard.global.contract.CreditCardAddContract;
import com.didi.payment.creditcard.global.model.BrowserInfo;
import com.didi.payment.creditcard.global.model.CreditCardModel;
import com.didi.payment.creditcard.global.model.SignCardParam;
import com.didi.payment.creditcard.global.model.ThreeDSInfo;
import com.didi.payment.creditcard.global.model.bean.CardBinVerify;
import com.didi.payment.creditcard.global.model.bean.DidiCardCheckResp;
import com.didi.payment.creditcard.global.model.bean.OCRVerifyInfo;
import com.didi.payment.creditcard.global.model.bean.PollResult;
import com.didi.payment.creditcard.global.model.bean.PublicKeyInfo;
import com.didi.payment.creditcard.global.model.bean.SignCardParamsExt;
import com.didi.payment.creditcard.global.model.bean.SignCardResult;
import com.didi.payment.creditcard.global.model.bean.SignResult;
import com.didi.payment.creditcard.global.model.bean.SignThreeDSResult;
import com.didi.payment.creditcard.global.omega.GlobalOmegaUtils;
import com.didi.payment.creditcard.global.utils.CardEncryption;
import com.didi.payment.creditcard.global.utils.CardUtils;
import com.didi.payment.creditcard.global.utils.SurveyDialogManager;
import com.didi.payment.ut.log.FinLogUT;
import com.didi.payment.wallet_ui.WalletToast;
import com.didi.sdk.pay.base.PayCommonParams;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.NumericUtils;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.gbankcard.ocr.ScanCardHelper;
import com.didiglobal.pay.cardverify.cn.CardVerifyCallback;
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData;
import com.didiglobal.pay.valmerex.ValmeRexCertifier;
import com.didiglobal.pay.valmerex.ValmeRexConfig;
import com.didiglobal.pay.valmerex.ValmeRexVerifyCallback;
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;
import com.didiglobal.driver.core.support.util.EventTracker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import global.didi.pay.threeds.R;
import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.config.Base3DSConfig;
import global.didi.pay.threeds.config.Common3DSConfig;
import global.didi.pay.threeds.config.ThreeDSScene;
import global.didi.pay.threeds.contract.IAdyen3DS;
import global.didi.pay.threeds.contract.ICybs3DS;
import global.didi.pay.threeds.method.adyen.IAdyen3DSListener;
import global.didi.pay.threeds.method.common.CThreeDSResult;
import global.didi.pay.threeds.method.common.Common3DSLauncher;
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback;
import global.didi.pay.threeds.method.cybs.ICybs3DSListener;
import global.didi.pay.threeds.model.Cybs3DSModel;
import global.didi.pay.threeds.network.model.CardVerifyCodeTipItem;
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse;
import global.didi.pay.threeds.network.model.ThreedsError;
import global.didi.pay.threeds.ui.dlg.GCUI3DSVerifyCodeTipDlg;
import global.didi.pay.threeds.ut.ThreeDSUT;
import global.didi.pay.threeds.utils.ThreeDSUtils;
import global.didi.pay.threeds.utils.ThreeDSVendor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Holds the state of one add-card screen. A new instance starts with an empty BIN cache; only the
 * static browser info is shared between instances.
 */
public class GlobalAddAccountV2Presenter implements CreditCardAddContract.IPresenter {
    public static final int CARD_FLAG_ADD = 1;
    public static final int CARD_FLAG_REPLACE = 2;
    /**
     * Built once per process by the first constructor and reused by every instance. It is a JSON
     * string with the WebView user agent and the BrowserInfo accept header, sent as browserInfo in
     * both the sign and the direct-bind params.
     */
    private static String mBrowserInfo;
    private String address;
    private String adyenSessionId;
    private String cardNameStr;
    /**
     * Request map from the last reqWithholdSign. doSignThreeDSDetails sends it again, so the 3DS
     * details call always carries the card data of the most recent commit.
     */
    private Map<String, Object> cardParams;
    private String email;
    /**
     * bindType from the last commit, after the fallback to 5 is applied; it is read only when the
     * bind result event is tracked.
     */
    private int mBindType;
    /**
     * The single poll schedule. pollSignResult replaces it, terminal results cancel it, and it
     * stays null until the first poll starts.
     */
    private CountDownTimer mCountDownTimer;
    private IAdyen3DS mIAdyen3DS;
    /**
     * Copied from the sign request only when the response takes the plain result path. It is read
     * when errNo 10407 decides between the OCR dialog and a plain failure.
     */
    private boolean mIsSupportOcrVerify;
    /**
     * Time from page start, or from the previous commit, to the latest commit. It is reused by
     * ocrVerify and stays 0 if commit never ran.
     */
    private long mPageDuration;
    /**
     * Fetched lazily by requestPublicKey and kept for the presenter's lifetime. Only the Ayden
     * encryption path in commit reads it.
     */
    private String mServerPublicKey;
    /**
     * Last sign response. Its cardIndex feeds polling, the 3DS details request and onSignSuccess,
     * and its pollingTimes and pollingFrequency set the poll schedule.
     */
    private SignResult mSignResult;
    private CreditCardAddContract.IView mView;
    private String phoneStr;
    private CreditCardModel mModel;
    /**
     * Reset by every commit, so each submit measures only the time since the previous one.
     */
    private long mPageStartTime;
    private SurveyDialogManager surveyDialogManager;
    /**
     * Empty until the first sign response, so failure tracking before that carries an empty sign
     * number.
     */
    private String mSignNo = "";
    /**
     * 150 only as a field default; the constructor overwrites it with signParam.channelId.
     */
    private int mChannelId = 150;
    /**
     * Set from the sign response's extraValueMap when a 3DS vendor is named, and replaced when the
     * details call returns a further challenge. Its threeDSVendor is echoed into later sign and
     * direct-bind requests.
     */
    private ThreeDSInfo mThreeDSInfo;
    private int isShow;
    private SignCardParam mSignParam;
    private ICybs3DS mICybs3DS;
    /**
     * Keyed by the exact BIN string queried. Only successful responses are stored, so a failed BIN
     * is requested again on the next call.
     */
    private final Map<String, CardBinVerify.Data> mKVCardBinCache = new HashMap();
    /**
     * True while a BIN request is in flight. Calls arriving during that time are dropped, not
     * queued, so the view only hears about the BIN that started the request.
     */
    private boolean mIsVerifyReqDoing = false;
    /**
     * Maps the generic 3DS result onto cybsListener, so common vendors share the cybersource
     * outcome handling. cybsListener is declared below but is read only when a result arrives, and
     * by then its initializer has run.
     */
    private final Common3DSLauncher common3DSLauncher = new Common3DSLauncher(new ICommonThreeDSCallback() {
        @Override
        public void onResult(@NonNull CThreeDSResult result) {
            // Success, fail and everything else map to onSuccess, onFailure and onCancel. A result
            // without its payload is dropped with no UI update.
            if (result.isSuccess()) {
                ThreedsCybsDataResponse response = result.getSuccessData();
                if (response != null) {
                    cybsListener.onSuccess(response);
                }
            } else if (result.isFail()) {
                ThreedsError error = result.getFailOrCancelData();
                if (error != null) {
                    cybsListener.onFailure(error, result.getThreeDsType());
                }
            } else {
                ThreedsError error = result.getFailOrCancelData();
                if (error != null) {
                    cybsListener.onCancel(error, result.getThreeDsType());
                }
            }
        }
    });

    /**
     * Registered on the cybersource client and also fed by common3DSLauncher, so an outcome from
     * either path reaches the view and tracking in the same way.
     */
    private final ICybs3DSListener cybsListener = new ICybs3DSListener() {
        @Override
        public void onCancel(@NonNull ThreedsError error, @NonNull ThreeDSFactory.ThreeDSModel model) {
            try {
                // A cancel shows the generic 3DS failure toast and records the cancel as the
                // failure status that the survey dialog later reads.
                mView.showToast(mView.getContext().getString(R.string.threeds_fail_message));
                GlobalOmegaUtils.trackBindCardFail("3ds_cybs_cancel", error.getErrCode() + error.getErrDetail(), "", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "3ds_cybs_cancel");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(@NotNull ThreedsError errorResult, ThreeDSFactory.ThreeDSModel model) {
            GlobalOmegaUtils.trackCybsFail();
            // The failure dialog receives the whole error. The survey status also keeps the error
            // code, which the cancel path does not.
            mView.showThreeDSFailureDialog(errorResult);
            GlobalOmegaUtils.trackBindCardFail("3ds_cybs_fail", errorResult.getErrCode() + errorResult.getErrDetail(), "", mSignNo, null);
            surveyDialogManager.setSignStatus("failure_status", "3ds_cybs_fail", errorResult.getErrCode());
        }

        @Override
        public void onSuccess(@NotNull ThreedsCybsDataResponse resultOfCybs) {
            // Only a response that holds a 3DS result counts as success. If the view passes it
            // back to commit as cybsDeviceData, reqWithholdSign copies cavv, eci, xid,
            // transactionId and authenResponse into the next sign request.
            if (resultOfCybs != null && resultOfCybs.getResultOf3ds() != null) {
                mView.onCybs3DSSuccess(resultOfCybs);
                GlobalOmegaUtils.trackCybsSuccess();
            } else {
                GlobalOmegaUtils.trackBindCardFail("3ds_cybs_fail", "", "", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "3ds_cybs_fail");
                GlobalOmegaUtils.trackCybsFail();
                mView.showToast(mView.getContext().getString(R.string.threeds_fail_message));
            }
        }
    };

    /**
     * signParam must be non-null because its channelId is read at once. Page timing starts here,
     * so the first commit's duration counts from construction.
     */
    public GlobalAddAccountV2Presenter(CreditCardAddContract.IView view, String accessKeyID, SignCardParam signParam, int isShow) {
        mView = view;
        mSignParam = signParam;
        this.isShow = isShow;
        mChannelId = mSignParam.channelId;
        mModel = new CreditCardModel(mView.getContext());
        mPageStartTime = System.currentTimeMillis();
        surveyDialogManager = new SurveyDialogManager();
        // Only the first instance creates a throwaway WebView to read its user agent, and destroys
        // it right after. If that fails, the empty or partly filled JSON object is stored anyway,
        // so the lookup is not retried.
        if (mBrowserInfo == null) {
            JSONObject object = new JSONObject();
            try {
                BrowserInfo userData = new BrowserInfo();
                WebView webView = new WebView(mView.getContext());
                userData.userAgent = webView.getSettings().getUserAgentString();
                webView.destroy();
                object.put("userAgent", userData.userAgent);
                object.put("acceptHeader", userData.acceptHeader);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mBrowserInfo = object.toString();
        }
    }


    /**
     * check card bin if support or not.
     *
     * @param cardBin
     */
    @Override
    public void checkCardBin(String cardBin) {
        // Order matters: the cache is checked before the in-flight guard, so cached BINs are
        // answered even while another request runs. Example: checking "411111" while "4111" is
        // still pending returns with no callback at all.
        GlobalOmegaUtils.trackAddCardFormatSw();
        CardBinVerify.Data cachedRes = mKVCardBinCache.get(cardBin);
        if (null != cachedRes) {
            mView.updateCardBinVerifyData(cachedRes);
            return;
        }

        if (mIsVerifyReqDoing) {
            return;
        }

        mIsVerifyReqDoing = true;
        // The guard is cleared in both callbacks before the view is told, so a check started from
        // inside the view's handler is not dropped.
        mModel.reqCardBinVerify(cardBin, mChannelId, new RpcCallbacks.RpcCallback<CardBinVerify>() {
            @Override
            public void onFailure(IOException e) {
                mIsVerifyReqDoing = false;
                mView.updateCardBinVerifyData(null);
            }

            @Override
            public void onSuccess(CardBinVerify res) {
                mIsVerifyReqDoing = false;
                // errNo must be 0 and data must be present. Any other response is reported to the
                // view as null and is not cached.
                if (null == res || res.errNo != 0 || null == res.data) {
                    mView.updateCardBinVerifyData(null);
                    return;
                }

                // Records the queried BIN on the data before it is cached and passed to the view.
                res.data.cardBin4Query = cardBin;
                mKVCardBinCache.put(cardBin, res.data);
                mView.updateCardBinVerifyData(res.data);

                if (!res.data.support()) {
                    GlobalOmegaUtils.trackAddCardFormatErrorSw();
                }
            }
        });
    }

    /**
     * check if is didi card.
     *
     * @param cardNo card number.
     */
    @Override
    public void checkDidiCard(String cardNo, final boolean showLoading) {
        // The same encrypted key and card number are passed on to the dialog, so the view's next
        // step reuses this encryption instead of encrypting again.
        final String aesKey = CardEncryption.getInstance().getEncryptedAesKey();
        // Posted to the main thread. Show and dismiss both receive showLoading, which keeps the
        // two calls paired.
        WalletExecutors.runOnMain(() -> mView.showLoadingV2(showLoading));
        final String encryCardNumber = CardEncryption.getInstance().getEncryptCardNo(cardNo);
        mModel.checkDidiCard(aesKey, encryCardNumber, new RpcCallbacks.RpcCallback<DidiCardCheckResp>() {
            @Override
            public void onFailure(IOException e) {
                // A transport failure always toasts, whether or not the check was silent.
                mView.dismissLoadingV2(showLoading);
                FinLogUT.logErrorAndTask("fin_GlobalAddAccountPresenter_checkDidiCard_failed", e);
                WalletToast.toastFail(mView.getContext(), mView.getContext().getString(com.didi.payment.creditcard.R.string.Wallet_App_V2_Please_confirm_Pdiy));
            }

            @Override
            public void onSuccess(DidiCardCheckResp resp) {
                mView.dismissLoadingV2(showLoading);
                DidiCardCheckResp.WrapperData wrapper = resp.wrapperData;
                //from btn click.
                if (showLoading) {
                    if (judgeShowDidiCardDialog(wrapper)) {
                        mView.showDidiCardCheckedDialog(wrapper.popupInfo, encryCardNumber, aesKey);
                    } else if (wrapper != null && wrapper.popupInfo != null && wrapper.popupInfo.display.equals("1")) {
                        mView.hasNoDidiCard();
                    } else {
                        //show toast.
                        WalletToast.toastFail(mView.getContext(), mView.getContext().getString(com.didi.payment.creditcard.R.string.Wallet_App_V2_Please_confirm_Pdiy));
                    }

                } else {
                    // The silent check acts only on errorCode 10000, and even then shows nothing
                    // unless display is "2", "3" or "4". Other codes show a toast.
                    if (wrapper != null && wrapper.errorCode == 10000) {
                        if (judgeShowDidiCardDialog(wrapper)) {
                            mView.showDidiCardCheckedDialog(wrapper.popupInfo, encryCardNumber, aesKey);
                        }
                    } else {
                        //show toast.
                        WalletToast.toastFail(mView.getContext(), mView.getContext().getString(com.didi.payment.creditcard.R.string.Wallet_App_V2_Please_confirm_Pdiy));
                    }
                }
            }
        });
    }

    @Override
    public void commit(int cardReplace, String cardNo, String cardMonth, String cardCvv, String cardZipCode, String cardHolderName, String cardBrandNo, int cardTypeValue, int cardOrgValue, boolean isFromoOdd, String sessionId, SignCardParam signParam, String resourceId,
                       ThreedsCybsDataResponse cybsDeviceData, String source, SignCardParamsExt ext) {
        // Example: page start at 1000000 ms and submit at 1045000 ms gives a duration of 45000 ms.
        mPageDuration = System.currentTimeMillis() - mPageStartTime;
        String key = CardEncryption.getInstance().getEncryptedAesKey();
        String cardInfo = "";

        // Ayden vendors get the card encrypted with the server public key; other vendors use the
        // generic encryption. bankCardInfoString is always the generic form, so an Ayden request
        // carries both encodings.
        if (signParam.isAydenVendor()) {
            checkPublicKey(signParam);
            cardInfo = CardEncryption.getInstance().getAydenEncryptedCardInfoString(mServerPublicKey, cardNo,
                    cardMonth, cardCvv);
        } else {
            cardInfo = CardEncryption.getInstance().getOtherEncryptedCardInfoString(cardNo,
                    cardMonth, cardCvv, cardHolderName, cardBrandNo);
        }
        String bankCardInfoString = CardEncryption.getInstance().getOtherEncryptedCardInfoString(cardNo,
                cardMonth, cardCvv, cardHolderName, cardBrandNo);
        String riskInfo = CardEncryption.getInstance().getEncryptedRiskInfoString(mView.getContext(), cardNo,
                cardMonth, cardCvv, cardHolderName, cardBrandNo, cardTypeValue, isFromoOdd, sessionId, mPageDuration, "", signParam, source, cardNameStr, phoneStr, email, address);
        // A bindType of 0 or below falls back to 5: 0 becomes 5, while 3 stays 3.
        int bindType = signParam.bindType <= 0 ? 5 : signParam.bindType;
        String cardZipData = "";
        // The zip code is sent only when CardUtils decides the card needs one, using BIN data
        // cached by checkCardBin. Otherwise an empty string is sent.
        if (CardUtils.showZipCode(cardNo, getCardBinVerifyData(cardNo))) {
            cardZipData = cardZipCode;
        }
        reqWithholdSign(cardReplace, cardInfo, bankCardInfoString, riskInfo, key, cardOrgValue, cardTypeValue, bindType,
                signParam.vendorType, signParam.isSupportOcrVerify, resourceId, signParam.appId, signParam.productId, cybsDeviceData, cardZipData, ext);
        mPageStartTime = System.currentTimeMillis();
    }

    @Override
    public void dealWithDirectBindParams(String source, int cardTypeValue, boolean isFromoOdd, String sessionId) {
        // The risk info carries no card fields here. The duration is computed inline and does not
        // update mPageDuration or mPageStartTime.
        String riskInfo = CardEncryption.getInstance().getEncryptedRiskInfoString(mView.getContext(), null,
                null, null, "", "", cardTypeValue, isFromoOdd, sessionId, System.currentTimeMillis() - mPageStartTime, null, mSignParam, source, cardNameStr, phoneStr, email, address);
        HashMap<String, Object> params = new HashMap<>();

        // The keys follow the ones reqWithholdSign puts in cardParams, minus the card, channel and
        // replace fields.
        params.put("bind_type", mSignParam.bindType);
        params.put("needThreeDS", String.valueOf(ThreeDSUtils.needThreeds()));
        params.put("osChannel", "Android");
        params.put("returnUrl", "adyencheckout://" + mView.getContext().getPackageName());
        params.put("risk_info", riskInfo);
        params.put("threeDSSDKVersion", AppUtil.getMetaDataByKey(mView.getContext(), "global.didi.pay.threeds.sdk.version"));
        params.put("vendor_type", mSignParam.vendorType);
        if (mThreeDSInfo != null && !TextUtils.isEmpty(mThreeDSInfo.threeDSVendor)) {
            params.put("threeDSVendor", mThreeDSInfo.threeDSVendor);
        }
        params.put("resource_id", mSignParam.resourceId);
        params.put("browserInfo", mBrowserInfo);
        params.put("encrypt_key", CardEncryption.getInstance().getEncryptedAesKey());
        // The map is published through DirectBindCardParams' companion instead of being sent from
        // here.
        DirectBindCardParams.Companion.setMap(params);
    }

    @Override
    public void onDestroy() {
        // Only listeners are detached. Either client may still be null if its vendor never came
        // up.
        if (null != mIAdyen3DS) {
            mIAdyen3DS.unregisterListener();
        }

        if (null != mICybs3DS) {
            mICybs3DS.unregisterListener();
        }
    }

    /**
     * poll Sign result.
     */
    @Override
    public void pollSignResult() {
        // Does nothing until a sign response has been stored. Each call restarts the schedule from
        // attempt one, using the server's pollingTimes and pollingFrequency.
        if (null != mSignResult) {
            pollSignResult(mSignResult.pollingTimes, mSignResult.pollingFrequency);
        }
    }

    @Override
    public void prepareForSurveyDialog(String surveyTag, String signNo) {
        surveyDialogManager.prepareForSurveyDialog(surveyTag, signNo);
    }

    @Override
    public boolean checkPublicKey(SignCardParam signParam) {
        // Non-Ayden params need no key and pass; a null signParam is treated like Ayden. A missing
        // key starts an asynchronous fetch and returns false at once, so the key can only be used
        // on a later call.
        if (signParam != null && !signParam.isAydenVendor()) {
            return true;
        }
        if (TextUtils.isEmpty(mServerPublicKey)) {
            requestPublicKey(signParam);
            return false;
        }
        return true;
    }

    /**
     * request server public key.
     */
    @Override
    public void requestPublicKey(SignCardParam signParam) {
        // Same vendor rule as checkPublicKey, so null params still trigger the fetch.
        if (signParam != null && !signParam.isAydenVendor()) {
            return;
        }
        mModel.queryPublicKey(mChannelId, new RpcCallbacks.RpcCallback<PublicKeyInfo>() {
            @Override
            public void onFailure(IOException e) {
                mView.showToast(mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_connerror));
            }

            @Override
            public void onSuccess(PublicKeyInfo response) {
                if (response.errno != 0) {
                    mView.showToast(mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_connerror));
                }
                mServerPublicKey = response.publicKey;
            }
        });
    }

    @Override
    public void setBillingInfo(String cardNameStr, String phoneStr, String email, String address) {
        // Every later risk-info build (commit, direct bind and OCR) reads these, so they must be
        // set before those calls for their values to be included.
        this.cardNameStr = cardNameStr;
        this.phoneStr = phoneStr;
        this.email = email;
        this.address = address;
    }

    @Override
    public boolean showSurveyDialog(int showPageType) {
        return surveyDialogManager.showSurveyDialog(showPageType, mView.getContext());
    }

    @Override
    public CardBinVerify.Data getCardBinVerifyData(String cardNo) {
        // Matches by prefix because the card number is longer than the queried BIN. When several
        // cached BINs match, the first one in HashMap iteration order wins.
        for (String bin : mKVCardBinCache.keySet()) {
            if (cardNo.startsWith(bin)) {
                return mKVCardBinCache.get(bin);
            }
        }
        return null;
    }

    @Override
    public void ocrVerify(String cardNo, String cardMonth, String cardCvv, int cardTypeValue, boolean isFromoOdd, String sessionId, String resourceId, SignCardParam signParam, String source) {
        // Uses mPageDuration from the last commit and leaves holder and brand blank. vendorType
        // defaults to "new" when signParam is null.
        String key = CardEncryption.getInstance().getEncryptedAesKey();
        String riskInfo = CardEncryption.getInstance().getEncryptedRiskInfoString(mView.getContext(), cardNo,
                cardMonth, cardCvv, "", "", cardTypeValue, isFromoOdd, sessionId, mPageDuration, resourceId, signParam, source, cardNameStr, phoneStr, email, address);
        requestOcrVerify(riskInfo, key, signParam != null ? signParam.vendorType : "new");
    }

    /**
     * Creates the Adyen client once per presenter. Later calls return early, so the session id and
     * order ids of the first challenge stay in its config. mView.getActivity() must be a
     * FragmentActivity.
     */
    private void initIAdyen3DS(String sessionID) {
        if (mIAdyen3DS != null) {
            return;
        }

        adyenSessionId = sessionID;

        Base3DSConfig configer = new Base3DSConfig();
        configer.setUid(PayCommonParams.getInstance().getToken(mView.getContext()));
        configer.setScene(ThreeDSScene.Card);
        configer.setSessionId(sessionID);
        configer.setOrderId(mSignParam.omegaOrderId);
        configer.setOutTradeId(mSignParam.omegaOutTradeId);
        mIAdyen3DS = ThreeDSFactory.getAdyen3DS(configer, (FragmentActivity) mView.getActivity());
        mIAdyen3DS.registerListener(new IAdyen3DSListener() {
            @Override
            public void onCancel(@NonNull ThreedsError error, @NonNull ThreeDSFactory.ThreeDSModel model) {
                // verifyCodeTip is JSON taken from the sign response. A malformed or invalid tip
                // falls back to the plain toast; a valid one shows the tip dialog, and the toast
                // waits until that dialog is dismissed.
                CardVerifyCodeTipItem tip = null;
                if (mThreeDSInfo != null && !TextUtils.isEmpty(mThreeDSInfo.verifyCodeTip)) {
                    try {
                        tip = new Gson().fromJson(mThreeDSInfo.verifyCodeTip, CardVerifyCodeTipItem.class);
                    } catch (Exception e) {
                        // wrong data format.
                    }
                }
                if (tip != null && tip.isValid()) {
                    GCUI3DSVerifyCodeTipDlg dlg = new GCUI3DSVerifyCodeTipDlg();
                    dlg.setData(tip.getTitle(), tip.getContent(), tip.getButtonText(), tip.getBankContact());
                    dlg.setOnDismissListener(() -> {
                        try {
                            mView.showToast(mView.getContext().getString(R.string.threeds_fail_message));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    dlg.show(((FragmentActivity) mView.getActivity()).getSupportFragmentManager());
                } else {
                    try {
                        mView.showToast(mView.getContext().getString(R.string.threeds_fail_message));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The cancel is tracked whichever message path ran.
                GlobalOmegaUtils.trackBindCardFail("3ds_adyen_cancel", error.getErrCode() + error.getErrDetail(), "", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_cancel");
            }

            @Override
            public void onFailure(@NonNull ThreedsError errorResult, @NonNull ThreeDSFactory.ThreeDSModel model) {
                // Unlike cancel, a failure goes to the view's 3DS failure dialog and records the
                // error code for the survey.
                mView.showThreeDSFailureDialog(errorResult);
                GlobalOmegaUtils.trackBindCardFail("3ds_adyen_fail", errorResult.getErrCode() + errorResult.getErrDetail(), "", mSignNo, null);
                GlobalOmegaUtils.trackAdyenFail();
                surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_fail", errorResult.getErrCode());
            }

            @Override
            public void onSuccess(ActionComponentData actionComponentData) {
                // The serialized details and paymentData are sent back to confirm the challenge. A
                // null result is tracked as a failure and nothing is shown to the user.
                if (actionComponentData != null) {
                    doSignThreeDSDetails(actionComponentData.getDetails().toString(), actionComponentData.getPaymentData());
                    GlobalOmegaUtils.trackAdyenSuccess();
                } else {
                    GlobalOmegaUtils.trackBindCardFail("3ds_adyen_fail", "", "", mSignNo, null);
                    GlobalOmegaUtils.trackAdyenFail();
                    surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_fail");
                }
            }
        });
    }

    /**
     * Without info, the session id and 3DS channel stay unset. Order and trade ids always come
     * from mSignParam.
     */
    private Common3DSConfig get3DSConfig(ThreeDSInfo info) {
        Common3DSConfig config = new Common3DSConfig();
        config.setScene(ThreeDSScene.Card);
        config.setUid(PayCommonParams.getInstance().getToken(mView.getContext()));
        config.setToken(PayBaseParamUtil.getStringParam(mView.getContext(), "token"));
        config.setSdkVersion(AppUtil.getMetaDataByKey(mView.getContext(),
                "global.didi.pay.threeds.sdk.version"));
        config.setTerminalId(WalletCommonParamsUtil.getTerminalId(mView.getContext()));
        config.setAppVersion(SystemUtil.getVersionName(mView.getContext()));

        if (info != null) {
            config.setSessionId(info.sessionId);
            config.setChannelNameOf3ds(info.threeDSVendor);
        }

        config.setOrderId(mSignParam.omegaOrderId);
        config.setOutTradeId(mSignParam.omegaOutTradeId);
        return config;
    }

    /**
     * The client and its listener are set up on first use only, with that call's config. Every
     * call still starts a new challenge with the given session id, so respThreedsInfo must be
     * non-null.
     */
    private void initCybs3ds(ThreeDSInfo respThreedsInfo) {
        GlobalOmegaUtils.trackCybsInvoke();
        if (mICybs3DS == null) {
            //the environment of default
            mICybs3DS = ThreeDSFactory.getCybs3DS(get3DSConfig(respThreedsInfo), (FragmentActivity) mView.getActivity());
            mICybs3DS.registerListener(cybsListener);
        }

        Cybs3DSModel model = new Cybs3DSModel();
        model.sessionId = respThreedsInfo.sessionId;
        mICybs3DS.handleModel(model);
    }

    /**
     * reqWithholdSign must already have produced cardParams, mSignResult and mThreeDSInfo, because
     * all three are read here.
     */
    private void doSignThreeDSDetails(String jsonDetails, String paymentData) {
        mView.showLoadingDialog(mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_querying));
        String token = PayBaseParamUtil.getStringParam(mView.getContext(), "token");

        mModel.signThreeDSDetails(cardParams, token, mSignResult.cardIndex, mThreeDSInfo.threeDSVendor, mThreeDSInfo.threeDSShopper, jsonDetails, paymentData, new RpcCallbacks.Callback<SignThreeDSResult>() {
            @Override
            public void onFailure(RpcCall call, IOException ioException) {
                // Resolves to the one-argument onFailure declared in this anonymous class, not to
                // the two-argument callback, so the call does not recurse.
                onFailure(ioException);
            }

            @Override
            public void onSuccess(RpcResponse<SignThreeDSResult> response) {
                onSuccessV1(response);
            }

            public void onSuccessV1(RpcResponse<SignThreeDSResult> rpcResponse) {
                SignThreeDSResult res = rpcResponse.getData();

                // A newer session id from the server replaces the tracked one before any branch
                // reports it.
                if (res != null && res.extraValueMap != null && !TextUtils.isEmpty(res.extraValueMap.sessionId)) {
                    adyenSessionId = res.extraValueMap.sessionId;
                }
                // Branches are checked in order: an explicit 3DS error, then a further challenge
                // (threeDSShopper present), then errNo 0, then a generic failure.
                if (res != null && null != res.threedsError) {
                    mView.dismissLoadingDialog();
                    mView.showThreeDSFailureDialog(res.threedsError);
                } else if (res != null && res.extraValueMap != null && !TextUtils.isEmpty(res.extraValueMap.threeDSShopper)) {
                    mView.dismissLoadingDialog();
                    // A further round replaces mThreeDSInfo, so the next details call sends the
                    // new vendor and shopper values. The client created by initIAdyen3DS is
                    // reused.
                    mThreeDSInfo = res.extraValueMap;

                    try {
                        ThreeDSUT.trackAdyenVerifyApiEx("pending", adyenSessionId, 1);
                        JSONObject jsonObject = new JSONObject(res.extraValueMap.threeDSAction);
                        mIAdyen3DS.handleAction(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(res.errNo),
                                res.errMsg,
                                "/web_wallet/passenger/paymentSignThreeDSDetails", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_fail");
                    }
                } else if (res == null) {
                    onFailure(new IOException("empty response"));
                } else if (res.errNo == 0) {
                    ThreeDSUT.trackAdyenVerifyApiEx("success", adyenSessionId, 1);
                    // The loading dialog stays up; the polling results dismiss it.
                    pollSignResult();
                } else {
                    mView.dismissLoadingDialog();
                    GlobalOmegaUtils.trackBindCardFail(String.valueOf(res.errNo),
                            res.errMsg,
                            "/web_wallet/passenger/paymentSignThreeDSDetails", mSignNo, rpcResponse);
                    ThreeDSUT.trackAdyenVerifyApiEx("fail", adyenSessionId, 0);
                    surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_fail");
                    // The toast is skipped when the server sends no message, so tracking is the
                    // only trace of this failure.
                    if (!TextUtils.isEmpty(res.errMsg)) {
                        mView.showToast(res.errMsg);
                    }
                }
            }

            public void onFailure(IOException ioException) {
                mView.dismissLoadingDialog();
                SignResult signResult = new SignResult();
                // A transport failure reaches the view as errNo -1 with the server-busy text.
                signResult.errMsg = mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_serverbusy);
                signResult.errNo = -1;
                mView.onSignFail(signResult);
                GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                        "",
                        "/web_wallet/passenger/paymentSignThreeDSDetails", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_fail");
                FinLogUT.logErrorAndTask("fin_GlobalAddAccountPresenter_signThreeDSDetails_failed", ioException);
                ThreeDSUT.trackAdyenVerifyApiEx("fail", adyenSessionId, 0);
            }
        });
    }

    private void reqWithholdSign(final int cardReplace, final String cardInfo, final String bankCardInfo, final String riskInfo, final String key,
                                 final int cardOrg, final int cardType, int bindType, final String vendorType, final boolean isSupportOcrVerify,
                                 final String resourceId, final String appId, final String productId, ThreedsCybsDataResponse responseOfCybs,
                                 String zipCode, SignCardParamsExt ext) {
        // The map is kept in cardParams because doSignThreeDSDetails sends it again unchanged
        // after an Adyen challenge.
        mBindType = bindType;
        WalletExecutors.runOnMain(() -> mView.showLoadingDialog(mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_querying)));
        cardParams = new HashMap<>();
        cardParams.put("vendor_type", vendorType);
        cardParams.put("bind_type", bindType);
        cardParams.put("channel_id", mChannelId);
        cardParams.put("risk_info", riskInfo);
        cardParams.put("bankcard_info", cardInfo);
        cardParams.put("card_info", bankCardInfo);
        cardParams.put("card_zip_code", zipCode);
        cardParams.put("encrypt_key", key);
        cardParams.put("utc_offset", PayBaseParamUtil.getStringParam(mView.getContext(), "utc_offset"));

        // Optional fields are left out rather than sent as zero. card_type and card_org are added
        // only when positive, and card_replace when it is 0 or more; a cardReplace of -1 leaves
        // the key out.
        if (cardType > 0) {
            cardParams.put("card_type", cardType);
        }
        if (cardOrg > 0) {
            cardParams.put("card_org", cardOrg);
        }
        if (cardReplace >= 0) {
            cardParams.put("card_replace", cardReplace);
        }
        cardParams.put("need_cancel_sign_card", String.valueOf(mSignParam.needCancelOldSignCard));
        // A null or empty cardIndex is sent as an empty string, so the key is always present.
        if (TextUtils.isEmpty(mSignParam.cardIndex)) {
            cardParams.put("replace_card_index", "");
        } else {

            cardParams.put("replace_card_index", mSignParam.cardIndex);
        }

        cardParams.put("osChannel", "Android");
        // The return URL is built from the package name, so it differs for each app that hosts
        // this flow.
        cardParams.put("returnUrl", "adyencheckout://" + mView.getContext().getPackageName());
        cardParams.put("browserInfo", mBrowserInfo);
        cardParams.put("needThreeDS", String.valueOf(ThreeDSUtils.needThreeds()));
        cardParams.put("resource_id", resourceId);
        cardParams.put("threeDSSDKVersion", AppUtil.getMetaDataByKey(mView.getContext(), "global.didi.pay.threeds.sdk.version"));
        // Filled only on a resubmission that carries a cybersource result. threeDsecureVersion is
        // added only when the version is non-empty.
        if (responseOfCybs != null) {
            if (responseOfCybs.getResultOf3ds() != null) {
                cardParams.put("cavv", responseOfCybs.getResultOf3ds().getCavv());
                cardParams.put("eci", responseOfCybs.getResultOf3ds().getEci());
                cardParams.put("xid", responseOfCybs.getResultOf3ds().getXid());
                cardParams.put("transactionId", responseOfCybs.getResultOf3ds().getTransactionId());
                cardParams.put("authenResponse", responseOfCybs.getResultOf3ds().getAuthenResponse());
            }

            if (!TextUtils.isEmpty(responseOfCybs.getVersion())) {
                cardParams.put("threeDsecureVersion", responseOfCybs.getVersion());
            }
        }

        // Echoes the vendor of the previous 3DS round.
        if (mThreeDSInfo != null && !TextUtils.isEmpty(mThreeDSInfo.threeDSVendor)) {
            cardParams.put("threeDSVendor", mThreeDSInfo.threeDSVendor);
        }

        // verify_info is a JSON string holding the secure-verification session and token, for
        // example {"session_id":"s1","token":"t1"}.
        if (ext != null) {
            JsonObject headers = new JsonObject();
            headers.addProperty("session_id", ext.getSessionId());
            headers.addProperty("token", ext.getToken());
            cardParams.put("verify_info", headers.toString());
        }

        //签约
        mModel.signCard(cardParams, new RpcCallbacks.Callback<SignResult>() {
            @Override
            public void onFailure(RpcCall call, IOException ioException) {
                onFailure(ioException);
            }

            @Override
            public void onSuccess(RpcResponse<SignResult> response) {
                onSuccessV1(response);
            }

            public void onSuccessV1(RpcResponse<SignResult> rpcResponse) {
                SignResult signResult = rpcResponse.getData();

                // Tracked against the sign call's errNo, so 0 counts as a success even when a 3DS
                // challenge or polling still follows.
                trackBindCardResultEvent(signResult.errNo == 0, signResult.errNo, resourceId, isShow, appId, productId);

                // These are set before any branch below because the 3DS callbacks, the details
                // call and the poller all read them.
                mSignResult = signResult;
                mSignNo = signResult.signNo;
                surveyDialogManager.setSignNo(signResult.signNo);

                // A named 3DS vendor takes precedence over nextStep and the plain result. Vendor
                // strings are compared literally: "adyen", then "cybersource", then the common
                // set.
                if (signResult.extraValueMap != null && !TextUtils.isEmpty(signResult.extraValueMap.threeDSVendor)) {
                    mThreeDSInfo = signResult.extraValueMap;
                    mView.dismissLoadingDialog();
                    if ("adyen".equals(signResult.extraValueMap.threeDSVendor)) {
                        initIAdyen3DS(signResult.extraValueMap.sessionId);
                        try {
                            // threeDSAction must be a JSON object string. A parse error is caught
                            // and tracked, and the screen is left with the loading dialog already
                            // dismissed.
                            JSONObject jsonObject = new JSONObject(signResult.extraValueMap.threeDSAction);
                            mIAdyen3DS.handleAction(jsonObject);
                            GlobalOmegaUtils.trackAdyenInvoke();
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalOmegaUtils.trackBindCardFail("3ds_adyen_fail",
                                    signResult.errMsg,
                                    "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                            surveyDialogManager.setSignStatus("failure_status", "3ds_adyen_fail");
                        }
                    } else if ("cybersource".equals(signResult.extraValueMap.threeDSVendor)) {

                        // cybersource needs a session id; without one the failure is only tracked.
                        if (!TextUtils.isEmpty(signResult.extraValueMap.sessionId)) {
                            initCybs3ds(signResult.extraValueMap);
                        } else {
                            GlobalOmegaUtils.trackBindCardFail("3ds_cybs_fail",
                                    signResult.errMsg,
                                    "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                            surveyDialogManager.setSignStatus("failure_status", "3ds_cybs_fail");
                        }
                    } else if (ThreeDSVendor.isCommon3DS(signResult.extraValueMap.threeDSVendor)) {
                        // Common vendors start only when the activity is a FragmentActivity;
                        // otherwise nothing further happens after the loading dialog is dismissed.
                        if (mView.getActivity() instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) mView.getActivity();
                            common3DSLauncher.startup(fragmentActivity, get3DSConfig(signResult.extraValueMap));
                        }
                    } else {
                        // An unknown vendor is only tracked. The loading dialog is already gone
                        // and the view gets no callback.
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                                signResult.errMsg,
                                "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                    }
                } else if (signResult.nextStep != null) {
                    // The loading dialog is dismissed before the verification UI opens. The view
                    // then learns the outcome only through onValmeRexVerifySuccess.
                    mView.dismissLoadingDialog();
                    handleNextStep(signResult.nextStep);
                } else {
                    // Stored here because handleWithholdSignApiResult and later poll results read
                    // it for the errNo 10407 case.
                    mIsSupportOcrVerify = isSupportOcrVerify;
                    handleWithholdSignApiResult(rpcResponse);
                }
            }

            public void onFailure(IOException ioException) {
                // A transport failure is reported as errNo -1 to the result event, the failure
                // tracking and the view.
                HashMap<String, Object> exParams = new HashMap<>();
                exParams.put("scence", "card_sign_api_fail");
                exParams.put("msg", ioException.getMessage());
                FinOmegaSDK.trackEvent("tech_cashier_common_exception", exParams);
                mView.dismissLoadingDialog();
                SignResult signResult = new SignResult();
                signResult.errMsg = mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_serverbusy);
                signResult.errNo = -1;
                trackBindCardResultEvent(false, signResult.errNo, resourceId, isShow, appId, productId);
                FinLogUT.logErrorAndTask("fin_GlobalAddAccountPresenter_signCard_failed", ioException);
                mView.onSignFail(signResult);
                GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                        "",
                        "/web_wallet/passenger/withholdSign", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "withholdSign_error");
            }
        });
    }

    private void handleWithholdSignApiResult(RpcResponse<SignResult> rpcResponse) {
        SignResult signResult = rpcResponse.getData();

        // errNo 0 either opens an H5 sign page, when newSginUrl is present, or starts polling with
        // the loading dialog still showing.
        if (signResult.errNo == 0) {
            if (!NumericUtils.isEmpty(signResult.newSginUrl)) {
                Map<String, Object> payload = new HashMap<>();
                payload.put("scence", "add_card_exception");
                payload.put("msg", "sign_url_new not null");
                FinOmegaSDK.trackEvent("tech_cashier_common_exception", payload);

                mView.dismissLoadingDialog();
                mView.openCreditCardSignPage(
                        signResult.newSginUrl,
                        signResult.signParam,
                        signResult.backUrl);
            } else {
                pollSignResult();
            }

        } else if (!handleCommonErrNo(rpcResponse, signResult)) {
            // handleCommonErrNo runs first: a response with errTipResp is handled generically
            // whatever its errNo, and only otherwise do these codes apply.
            switch (signResult.errNo) {
                case 10407:
                    mView.dismissLoadingDialog();
                    // The OCR route needs both the isSupportOcrVerify flag from the sign request
                    // and device scan support; otherwise the result is a plain failure.
                    if (mIsSupportOcrVerify && ScanCardHelper.supportScan(mView.getContext())) {
                        //用户点击确定后使用ocr验卡流程
                        mView.showOcrConfirmDialog();
                    } else {
                        mView.onSignFail(signResult);
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                                signResult.errMsg,
                                "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", "10407");
                    }
                    break;
                // Starts polling instead of failing, and keeps the loading dialog open.
                case 10608:
                    pollSignResult();
                    break;
                case 100010:
                    mView.dismissLoadingDialog();
                    GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                            signResult.errMsg,
                            "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                    surveyDialogManager.setSignStatus("failure_status", "100010");
                    mView.showSignFailureGuideDialog(signResult.dialogTitle, signResult.errMsg, signResult.buttonConfirm, signResult.buttonCancel);
                    break;
                // Only dialogs are shown here; nothing is tracked and no failure status is set.
                case 12011:
                    mView.dismissLoadingDialog();
                    mView.showCardUpdateConfirmDialog();
                    break;
                default:
                    mView.dismissLoadingDialog();
                    // Codes 16100 to 16108 go through onSignFail, and every other unknown code
                    // gets the bind failure dialog. Both paths track the failure and set the same
                    // status.
                    if (!isOldBindErrorCode(signResult.errNo)) {
                        mView.showBindFailureDialog(signResult);
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                                signResult.errMsg,
                                "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", String.valueOf(signResult.errNo));
                    } else {
                        mView.onSignFail(signResult);
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(signResult.errNo),
                                signResult.errMsg,
                                "/web_wallet/passenger/withholdSign", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", String.valueOf(signResult.errNo));
                    }
                    break;

            }
        }
    }

    private void handlePollingQueryApiResult(RpcResponse<PollResult> rpcResponse) {
        PollResult pollRes = rpcResponse.getData();

        // Follows the sign result handling, but each terminal branch also cancels the poll timer
        // so no further queries go out.
        if (pollRes.errNo == 0) {
            //签约成功处理
            pollSignCardOnSuccess(rpcResponse);
        } else if (!handleCommonErrNo(rpcResponse, pollRes)) {
            switch (pollRes.errNo) {
                // Calls pollSignResult again, which cancels the current timer and restarts the
                // full schedule from attempt one. For example, 3 polls every 2 s start over.
                case 10608:
                    pollSignResult();
                    break;
                case 10407:
                    mView.dismissLoadingDialog();
                    if (mIsSupportOcrVerify && ScanCardHelper.supportScan(mView.getContext())) {
                        //用户点击确定后使用ocr验卡流程
                        mView.showOcrConfirmDialog();
                    } else {
                        mView.onSignFail(pollRes);
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(pollRes.errNo),
                                pollRes.errMsg,
                                "/web_wallet/passenger/withholdPollingQuery", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", "10407");
                    }
                    // The timer is cancelled whichever way the 10407 case went, including when the
                    // OCR dialog is shown.
                    if (null != mCountDownTimer) {
                        mCountDownTimer.cancel();
                    }
                    break;
                case 12011:
                    mView.dismissLoadingDialog();
                    mView.showCardUpdateConfirmDialog();
                    if (null != mCountDownTimer) {
                        mCountDownTimer.cancel();
                    }
                    break;
                default:
                    mView.dismissLoadingDialog();
                    if (isOldBindErrorCode(pollRes.errNo)) {
                        if (null != mCountDownTimer) {
                            mCountDownTimer.cancel();
                        }
                        mView.onSignFail(pollRes);
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(pollRes.errNo),
                                pollRes.errMsg,
                                "/web_wallet/passenger/withholdPollingQuery", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", String.valueOf(pollRes.errNo));
                    } else {
                        //显示签约失败弹窗
                        mView.showBindFailureDialog(pollRes);
                        GlobalOmegaUtils.trackBindCardFail(String.valueOf(pollRes.errNo),
                                pollRes.errMsg,
                                "/web_wallet/passenger/withholdPollingQuery", mSignNo, rpcResponse);
                        surveyDialogManager.setSignStatus("failure_status", String.valueOf(pollRes.errNo));
                        if (null != mCountDownTimer) {
                            mCountDownTimer.cancel();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns true when the response carries errTipResp and has been fully handled: timer
     * cancelled, failure tracked with the endpoint path chosen by the result type, loading
     * dismissed and onSignFailV2 shown. Otherwise it returns false and does nothing.
     */
    private boolean handleCommonErrNo(final RpcResponse<?> rse, SignCardResult rs) {
        if (rs.errTipResp == null) {
            return false;
        }

        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }

        String path = rs instanceof PollResult ? "/web_wallet/passenger/withholdPollingQuery" : "/web_wallet/passenger/withholdSign";
        GlobalOmegaUtils.trackBindCardFail(String.valueOf(rs.errNo),
                rs.errMsg,
                path, mSignNo, rse);
        mView.dismissLoadingDialog();
        mView.onSignFailV2(rs);
        return true;
    }

    /**
     * Only two actions are handled. Any other action, or missing action data, does nothing, and
     * the caller has already dismissed the loading dialog.
     */
    private void handleNextStep(NextStepData nextStep) {
        if ("unionpayVerify".equals(nextStep.getAction())) {
            if (nextStep.getActionData() != null) {
                ActionData actionData = nextStep.getActionData();
                UnionPayVerifyData unionPayVerify = actionData.getUnionPayVerify();
                // Both the verify data and a session id are required; without either the flow
                // stops with no feedback.
                if (unionPayVerify == null) {
                    return;
                }
                if (actionData.getSessionId() == null) {
                    return;
                }
                final String sessionId = actionData.getSessionId();
                Map<String, Object> params = new HashMap<>();
                params.put("resource_page", "bind_card");
                params.put("pub_uid", WalletCommonParamsUtil.getUID(mView.getActivity()));
                // Only success reaches the view, with the session id captured above. Cancel and
                // failure leave the screen as it is.
                ValmeRexCertifier.INSTANCE.startUnionPayVerify(mView.getContext(), unionPayVerify, sessionId, params, new CardVerifyCallback() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.onValmeRexVerifySuccess(sessionId, result);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailure(@Nullable Integer code, @Nullable String msg, @Nullable String detail) {
                    }
                });
            }
        } else if ("verify".equals(nextStep.getAction()) && nextStep.getActionData() != null) {
            ActionData actionData = nextStep.getActionData();
            if (actionData.getAtoDomain() != null) {
                handleAtoVerify(actionData.getAtoDomain());
            }
        }
    }

    private void handleAtoVerify(RCVAtoDomainResponse atoDomain) {
        // The secure-verification config is looked up through ServiceLoader on every call.
        ValmeRexConfig config = ServiceLoader.create(ValmeRexConfig.class).getProvider();
        Map<String, Object> params = new HashMap<>();
        params.put("from_source", "31");
        params.put("pub_uid", WalletCommonParamsUtil.getUID(mView.getActivity()));
        ValmeRexCertifier.INSTANCE.startAtoVerify(atoDomain, params, new ValmeRexVerifyCallback() {
            @Override
            public void onSuccess(@Nullable String result) {
            }

            @Override
            public void onSuccess(@Nullable String result, @Nullable String sessionId) {
                // Only this two-argument onSuccess forwards to the view. The single-argument one,
                // cancel and failure do nothing.
                mView.onValmeRexVerifySuccess(sessionId, result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure(@Nullable Integer code, @Nullable String msg) {
            }
        }, config);
    }

    private void pollSignCardOnSuccess(RpcResponse<PollResult> rpcResponse) {
        PollResult pollRes = rpcResponse.getData();
        // A nonzero error_no_msg is recorded as the failure status before the status switch, even
        // when sign_status is 1.
        if (pollRes != null && pollRes.errNo == 0) {
            if (pollRes.error_no_msg != 0) {
                surveyDialogManager.setSignStatus("failure_status", String.valueOf(pollRes.error_no_msg));
            }
            //绑卡轮询成功，这里做成功处理，区别于开通失败处理
            switch (pollRes.sign_status) {
                // sign_status 1 means success. The card index comes from the stored sign response,
                // not from the poll result.
                case 1:
                    mCountDownTimer.cancel();
                    mView.dismissLoadingDialog();
                    GlobalOmegaUtils.trackBindCardSuc(mSignParam);
                    mView.onSignSuccess(mSignResult.cardIndex, pollRes.hint_msg, pollRes.mappingCashierPayChannel);
                    break;

                // sign_status 2 means failure. When error_no_msg is 0, a toast shows the view's H5
                // error if it has one, else hint_msg; a nonzero error_no_msg shows the failure
                // dialog instead.
                case 2:
                    mCountDownTimer.cancel();
                    mView.dismissLoadingDialog();
                    GlobalOmegaUtils.trackBindCardFail("withholdPollingQuery_fail", "", "/web_wallet/passenger/withholdPollingQuery", mSignNo, rpcResponse);

                    if (pollRes.error_no_msg == 0) {
                        if (!NumericUtils.isEmpty(mView.getSignH5ErrMsg())) {
                            mView.showToast(mView.getSignH5ErrMsg());
                        } else {
                            mView.showToast(pollRes.hint_msg);
                        }
                    } else {
                        mView.showBindFailureDialog(pollRes);
                    }
                    break;
                // Any other status leaves the timer running, so later ticks keep querying.
                default:
                    break;
            }
        } else {
            GlobalOmegaUtils.trackBindCardFail(String.valueOf(pollRes.errNo),
                    "rse=null",
                    "/web_wallet/passenger/withholdPollingQuery", mSignNo, rpcResponse);
        }
    }

    /**
     * Each query sends the attempt number as maxCount. A transport failure is only tracked and the
     * timer keeps running, so the next tick retries.
     */
    private void reqWithholdPollingQuery(int maxCount) {
        if (mSignResult == null) {
            return;
        }

        mModel.querySignResult(mChannelId, mSignResult.cardIndex, maxCount, null, null, null, new RpcCallbacks.Callback<PollResult>() {

            @Override
            public void onFailure(RpcCall call, IOException ioException) {
                GlobalOmegaUtils.trackBindCardFail("-1", "",
                        "/web_wallet/passenger/withholdPollingQuery", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "withholdPollingQuery_error");
            }

            @Override
            public void onSuccess(RpcResponse<PollResult> response) {
                handlePollingQueryApiResult(response);
            }
        });
    }

    private void requestOcrVerify(String riskInfo, String aesKey, String vendorType) {
        mView.showLoadingDialog(mView.getContext().getString(com.didi.payment.creditcard.R.string.one_payment_creditcard_global_net_loading));
        mModel.ocrVerify(riskInfo, aesKey, vendorType, new RpcCallbacks.Callback<OCRVerifyInfo>() {
            @Override
            public void onFailure(RpcCall call, IOException ioException) {
                onFailure(ioException);
            }

            @Override
            public void onSuccess(RpcResponse<OCRVerifyInfo> response) {
                onSuccessV1(response);
            }

            public void onSuccessV1(RpcResponse<OCRVerifyInfo> rpcResponse) {
                mView.dismissLoadingDialog();
                OCRVerifyInfo ocrVerifyInfo = rpcResponse.getData();
                // A null body and a nonzero errNo both count as failure, but only the null body
                // passes null to the view.
                if (null == ocrVerifyInfo) {
                    mView.onOcrVerifyFailure(null);
                    GlobalOmegaUtils.trackBindCardFail("-1",
                            "",
                            "/web_wallet/passenger/ocr/verify", mSignNo, rpcResponse);
                    surveyDialogManager.setSignStatus("failure_status", "OCRVerifyFail");
                } else if (ocrVerifyInfo.errNo != 0) {
                    mView.onOcrVerifyFailure(ocrVerifyInfo);
                    GlobalOmegaUtils.trackBindCardFail(String.valueOf(ocrVerifyInfo.errNo),
                            ocrVerifyInfo.errMsg,
                            "/web_wallet/passenger/ocr/verify", mSignNo, rpcResponse);
                    surveyDialogManager.setSignStatus("failure_status", "OCRVerifyFail");
                } else {
                    mView.onOcrVerifySuccess();
                }
            }

            public void onFailure(IOException ioException) {
                mView.dismissLoadingDialog();
                mView.onOcrVerifyFailure(null);
                FinLogUT.logErrorAndTask("fin_GlobalAddAccountPresenter_ocrVerify_failed", ioException);
                GlobalOmegaUtils.trackBindCardFail("-1", "",
                        "/web_wallet/passenger/ocr/verify", mSignNo, null);
                surveyDialogManager.setSignStatus("failure_status", "OCRVerifyFail");
            }
        });
    }

    /**
     * Zero or negative inputs start nothing and leave any running timer alone. Example: 3 times
     * every 2 s gives a 6000 ms timer with 2000 ms ticks; Android's CountDownTimer ticks as soon
     * as it starts, so queries 1, 2 and 3 go out near 0, 2 and 4 s.
     */
    private void pollSignResult(int maxPollingTimes, int pollFrequency) {
        if (maxPollingTimes > 0 && pollFrequency > 0) {
            if (null != mCountDownTimer) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = new CountDownTimer(maxPollingTimes * pollFrequency * 1000,
                    pollFrequency * 1000) {
                int time = 0;

                @Override
                public void onFinish() {
                    // A last query is sent with maxPollingTimes only if fewer ticks than that have
                    // run, so a late or skipped tick still ends with one final poll.
                    if (time < maxPollingTimes) {
                        reqWithholdPollingQuery(maxPollingTimes);
                    }
                }

                //对于每个CountDownTimer来说都是一个全新的处理流程
                @Override
                public void onTick(long millisUntilFinished) {
                    // time counts ticks for this timer only, because every restart builds a new
                    // anonymous timer with its own counter.
                    time++;
                    if (time <= maxPollingTimes) {
                        reqWithholdPollingQuery(time);
                    }
                }
            }.start();
        }
    }


    /**
     * True only for 16100 through 16108 inclusive: 16105 gives true, 16109 gives false.
     */
    private boolean isOldBindErrorCode(int errno) {
        switch (errno) {
            case 16100:
            case 16101:
            case 16102:
            case 16103:
            case 16104:
            case 16105:
            case 16106:
            case 16107:
            case 16108:
                break;
            default:
                return false;
        }
        return true;
    }

    private void trackBindCardResultEvent(boolean isBindSuccess, int errno, String resource_id, int isShow, String appId, String productId) {
        // The marketing trace map is included only when mSignParam is set. The second event is
        // sent with no parameters.
        HashMap<String, Object> marketingTraceMap = null;
        if (mSignParam != null) {
            marketingTraceMap = mSignParam.getMarketingTraceMap();
        }
        GlobalOmegaUtils.trackAddCardPageAddCK(mView.getContext(), mSignParam, mBindType, isBindSuccess ? 1 : 0, "2.0", errno, resource_id, isShow, appId, productId, marketingTraceMap);
        Map<String, Object> paths = null;
        EventTracker.INSTANCE.trackEvent("global_pas_addcard_add_ck", paths);
    }

    private boolean judgeShowDidiCardDialog(DidiCardCheckResp.WrapperData wrapper) {
        // True only for display "2", "3" or "4". A null wrapper or popupInfo gives false, and
        // display must be non-null once popupInfo exists.
        boolean show = false;
        if (wrapper != null && wrapper.popupInfo != null &&
                (wrapper.popupInfo.display.equals("2") || wrapper.popupInfo.display.equals("3") || wrapper.popupInfo.display.equals("4"))) {
            show = true;
        }
        return show;
    }
}
