/*
 * Connects hybrid page requests to native payment screens and reports the results back through
 * JsCallback objects held on one shared instance. A pay request stores its callback and launches
 * either the cashier or UnipayEntranceActivity with request code 201. A card request answers at
 * once, stores its callback and the requested card action, and launches a card page with code 202.
 * The host must forward onActivityResult here. The request code picks the handler, which answers
 * the stored callback once and then clears it.
 */
package com.didiglobal.unipay;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.VerifyCallback;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.payment.creditcard.open.DidiCreditCardFactory;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.GlobalPaymentApiHolder;
import com.didi.unifiedPay.component.model.PayParam;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils2;

final class UniPayManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static UniPayManager instance = null;

    private JsCallback resultCallback;

    private JsCallback creditCardCallback;
    /**
     * -1 means no card request is pending.
     */
    private int pendingCardStatus = -1;

    private UniPayManager(){
    }

    public static UniPayManager getInstance() {
        if (instance == null) {
            synchronized (UniPayManager.class) {
                if (instance == null) {
                    instance = new UniPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 201 comes from pay launches and 202 from card pages. Any other code, including the 1 used by
     * openPayMethodList, is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 201) {
            handleUniPayResult(resultCode, data);
        } else if (requestCode == 202) {
            handleCreditCardResult(resultCode, data);
        }
    }

    /**
     * Does nothing when no callback is stored, so a late or repeated 202 result is dropped.
     * refreshCard is always 1. code (1 on RESULT_OK, else 0) and cardIndex are added only when the
     * pending action was 0; for example, a cancelled add-card page yields refreshCard 1 and code
     * 0.
     */
    private void handleCreditCardResult(int resultCode, Intent data) {
        if (creditCardCallback != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("refreshCard", 1);
                if (pendingCardStatus == 0) {
                    obj.put("code", resultCode == Activity.RESULT_OK ? 1 : 0);
                    obj.put("cardIndex", data != null ? data.getStringExtra("card_index") : null);
                }
            } catch (JSONException e) {
            }

            DriverLogger.getInstance().logMessage("com.didiglobal.unipay.UniPayManager:uniPayCreditCardCallback");
            creditCardCallback.onCallBack(obj);
            // Clearing both fields means the stored callback answers only this one result.
            creditCardCallback = null;
            pendingCardStatus = -1;
        }
    }

    /**
     * A result other than RESULT_OK sends an empty JSON object; RESULT_OK without data sends code
     * 0 and an empty message.
     */
    private void handleUniPayResult(int resultCode, Intent data) {
        if (resultCallback == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (data != null) {
                    int code = data.getIntExtra("code", 0);
                    String message = data.getStringExtra("message");
                    obj.put("code", code);
                    obj.put("message", message);
                } else {
                    obj.put("code", 0);
                    obj.put("message", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DriverLogger.getInstance().logMessage("com.didiglobal.unipay.UniPayManager:uniPayResultCallback, " + obj.toString());
        resultCallback.onCallBack(obj);
        // Cleared so that a later 201 result cannot answer the same callback a second time.
        resultCallback = null;
    }

    public void openCreditCardPage(Activity activity, JSONObject data, JsCallback callback) {
        // Returns without calling the callback when the activity is not a FragmentActivity,
        // because the verify and delete pages are started with one.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        DriverLogger.getInstance().logMessage("HybridServiceProviderImpl=>gotoCreditCardActivity:202|status=" + data.optInt("status"));
        // optInt yields 0 when status is missing, which selects the add-card branch.
        int cardStatus = data.optInt("status");// 0:绑卡; 1:删卡; 2:验卡
        if (cardStatus == 2) {
            DidiGlobalVerifyCardData.VerifyCardParam param = new DidiGlobalVerifyCardData.VerifyCardParam();
            param.cardIndex = data.optString("cardIndex");
            param.cardNo = data.optString("cardNo");
            DidiCreditCardFactory.createGlobalCreditCardApi().startVerifyBalanceActivity((FragmentActivity) activity, 202, param);
        } else if (cardStatus == 1) {
            DidiGlobalDeleteCardData.DeleteCardParam param = new DidiGlobalDeleteCardData.DeleteCardParam();
            param.cardIndex = data.optString("cardIndex");
            param.cardNo = data.optString("cardNo");
            param.expiryDate = data.optString("expiryDate");
            DidiCreditCardFactory.createGlobalCreditCardApi().startCreditCardDetailActivity((FragmentActivity) activity, 202, param);
        } else if (cardStatus == 0) {
            DidiGlobalAddCardData.AddCardParam param = new DidiGlobalAddCardData.AddCardParam();
            param.bindType = data.optInt("bindType");
            param.isSignAfterOrder = data.optBoolean("isSignAfterOrder");
            param.productLine = data.optString("productLine");
            param.orderId = data.optString("orderId");
            DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(activity, 202, param);
        }

        // The callback is answered at once with code 0 and an empty message, whatever page was
        // launched. It is then kept for a second answer when the 202 result arrives. A status
        // outside 0 to 2 launches nothing, but is still stored.
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", 0);
            obj.put("message", "");
        } catch (JSONException je) {
            je.printStackTrace();
        }
        callback.onCallBack(obj);
        pendingCardStatus = cardStatus;
        creditCardCallback = callback;
    }

    public void startUniPayEntrance(Activity activity, JSONObject data, int reqCode) {
        PayParam payParam = new PayParam();
        // Any field that StringUtils2.isNotEmpty rejects, such as a key absent from data, becomes
        // null; Gson leaves null fields out of the JSON placed in the uni_pay_param extra.
        payParam.sign = StringUtils2.isNotEmpty(data.optString("sign")) ? data.optString("sign") : null;
        payParam.signType = StringUtils2.isNotEmpty(data.optString("signType")) ? data.optString("signType") : null;
        payParam.bizContent = StringUtils2.isNotEmpty(data.optString("bizContent")) ? data.optString("bizContent") : null;
        payParam.outTradeId = StringUtils2.isNotEmpty(data.optString("outTradeId")) ? data.optString("outTradeId") : null;
        payParam.sid = "global_driver";
        Intent intent = new Intent(activity, UnipayEntranceActivity.class);
        intent.putExtra("uni_pay_param", new Gson().toJson(payParam));
        // The result returns to the calling activity under reqCode, which must be 201 for
        // handleUniPayResult to see it.
        activity.startActivityForResult(intent, reqCode);
    }

    public void startUniPayActivity(final Activity activity, final JSONObject data, JsCallback callback) {
        // Stored before the launch so the 201 result can find it; it replaces any callback still
        // waiting from an earlier pay request.
        resultCallback = callback;
        DriverLogger.getInstance().logMessage("HybridServiceProviderImpl=>startUniPayActivity:201|" + data.toString());
        // A missing version counts as "0".
        String version = data.optString("version", "0");
        switch (version) {
            case "0":
                CashierLauncher.Companion.getInstance().payWithCallback(activity,data,201, new VerifyCallback() {
                    @Override
                    public void onVerified(boolean success) {
                        // Only a failed verification falls back to the UniPay entrance, using the
                        // same data and request code.
                        if (!success) {
                            startUniPayEntrance(activity, data, 201);
                        }
                    }
                });
                break;
            case "1":
                // UniPay中台
                startUniPayEntrance(activity, data, 201);
                break;
            case "2":
                // 收银台
                CashierLauncher.Companion.getInstance().pay(activity,data,201);
                break;
            // An unknown version launches nothing and leaves the stored callback pending until
            // some later 201 result.
            default:
                break;
        }
    }

    public void openPayMethodList(Activity activity) {
        try {
            DidiGlobalPayMethodListData.PayMethodListParam param = new DidiGlobalPayMethodListData.PayMethodListParam(DidiGlobalPayMethodListData.Entrance.FROM_DRIVER_H5);
            // Request code 1 is not routed by onActivityResult, so this page's result is never
            // reported back; exceptions are only printed.
            GlobalPaymentApiHolder.getGlobalPaymentApi().startPayMethodList(activity, 1, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
