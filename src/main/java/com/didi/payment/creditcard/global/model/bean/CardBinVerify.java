/*
 * Gson-mapped response of a card BIN check. Data holds whether the card is supported and a
 * description. It can also hold the BIN's card details in CardBinModel and the entry rules for
 * card number and CVV in CardBinVerifyModel, which nests DCvvTipsModel for dynamic-CVV guidance.
 * The nested models are Serializable, unlike Data.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardBinVerify extends BaseResult {

    public Data data;

    public static class Data {
        @SerializedName("isSupport")
        public String isSupport = "true";

        /**
         * Returns false only when isSupport is exactly the lowercase "false". "False", "no" or an
         * empty string all count as supported, and a response without the key keeps the default
         * "true".
         */
        public boolean support(){
            return !isSupport.equals("false");
        }

        @SerializedName("desc")
        public String desc = "";

        @SerializedName("useNewVerifyAlg")
        public boolean useNewVerifyAlg;

        @SerializedName("cardBinInfo")
        public CardBinModel cardBinModel;

        @SerializedName("cardBinVerifyParams")
        public CardBinVerifyModel cardBinVerifyModel;
         //for querycardbin4
        public String cardBin4Query = "";
    }

    public static class CardBinModel implements Serializable{

        @SerializedName("showZipCode")
        public boolean showZipCode;

        @SerializedName("cardOrg")
        public String cardOrg;

        @SerializedName("issuingCountry")
        public String issuingCountry;

        @SerializedName("cardOrgLogo")
        public String cardOrgLogo;

        @SerializedName("cardBin")
        public String cardBin;
    }

    public static class CardBinVerifyModel implements Serializable {
        /**
         * Allowed card-number lengths arrive as strings, as do the CVV lengths below, so they must
         * be parsed before being compared with a typed length.
         */
        @SerializedName("cardLength")
        public List<String> cardLength;

        @SerializedName("cardTips")
        public String cardBinTip;

        @SerializedName("cvvLength")
        public List<String> cvvLength;

        @SerializedName("cvvName")
        public String cvvName;

        @SerializedName("cvvTitle")
        public String cvvDlgTitle;

        @SerializedName("cvvTips")
        public String cvvTips;

        @SerializedName("dcvvTips")
        public DCvvTipsModel dCvvTips;

        //cvv错误tips
        @SerializedName("cvvErrorMsg")
        public String cvvErrorMsg;

    }

    public static class DCvvTipsModel implements Serializable {
        @SerializedName("guideButton")
        public String guideButton;

        @SerializedName("guideContent")
        public String guideContent;

        @SerializedName("guidePic")
        public String guidePic;

        @SerializedName("guideTip")
        public String guideTip;

        @SerializedName("guideTitle")
        public String guideTitle;
    }
}
