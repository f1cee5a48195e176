/*
 * Reply of the Pix top-up order request (PixOrderModel.createPixOrder): the wallet's errno and
 * errmsg, and the order data: the order id, a result page URL, and, when the server asks for the
 * payment password first (errno 60231/60232 verify, 60233 create), the password session or the
 * create-password notice. The data getters keep the short names the callers use.
 */
package com.didi.consume.provider.order;

import androidx.annotation.Keep;

import com.didi.payment.commonsdk.net.WBaseResp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class PixOrderCreateRespEntity extends WBaseResp {

    public OrderMetaData data;

    public boolean isValid() {
        return errno == 0;
    }

    @Keep
    public static class OrderMetaData implements Serializable {
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("resultUrl")
        public String resultUrl;
        @SerializedName("paymentPasswordInfo")
        public PasswordInfo passwordInfo;
        @SerializedName("createPasswordInfo")
        public CreatePasswordInfo createPasswordInfo;

        /** The order id. */
        public String j() {
            return orderId;
        }

        /** The result page to open instead, if any. */
        public String h() {
            return resultUrl;
        }

        /** The password session to verify (errno 60231/60232). */
        public PasswordInfo l() {
            return passwordInfo;
        }

        /** The notice for creating a password (errno 60233). */
        public CreatePasswordInfo i() {
            return createPasswordInfo;
        }
    }

    @Keep
    public static class PasswordInfo implements Serializable {
        @SerializedName("paySessionId")
        public String paySessionId;

        public String f() {
            return paySessionId;
        }
    }

    @Keep
    public static class CreatePasswordInfo implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("payToken")
        public String payToken;
        @SerializedName("h5Url")
        public String h5Url;
        @SerializedName("approveToken")
        public String approveToken;

        public String getTitle() {
            return title;
        }

        /** The approve token. */
        public String h() {
            return approveToken;
        }

        /** The page that creates the password. */
        public String g() {
            return h5Url;
        }

        /** The pay token. */
        public String f() {
            return payToken;
        }
    }
}
