/*
 * The answer to a boleto order: the order and its cashier trade id, a toast to show, the password
 * session when the payment password must be checked, and the account data behind the pre-pay
 * drawer (shown when the account still has to be verified).
 */
package com.didi.payment.utilities.resp;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.io.Serializable;
import java.util.Map;

public class CsCreateOrderResp extends WBaseResp {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String orderId;
        public String outTradeId;
        /** 1: the order is paid without the cashier. */
        public Integer cashierType;
        public ToastInfo toastInfo;
        public PaymentPasswordInfo paymentPasswordInfo;
        public ExtraInfo extraInfo;
    }

    public static class ToastInfo implements Serializable {
        public boolean isErrorToast;
        public String message;
    }

    public static class PaymentPasswordInfo implements Serializable {
        public String paySessionId;
    }

    public static class ExtraInfo implements Serializable {
        public Integer accountStatus;
        public Map<String, Object> accountInfo;
        public PrePayDialogInfo prePayDialogInfo;
    }

    public static class PrePayDialogInfo implements Serializable {
        public String newTitle;
        public String subTitle;
        public String newPosBtnText;
        public String newNegBtnText;
        public boolean canUseOtherPay;
    }
}
