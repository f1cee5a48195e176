/*
 * The add-card page and its presenter (GlobalAddAccountV2Presenter): the page hands the typed card
 * to the presenter, which checks BINs, encrypts and signs the card, and answers through IView.
 */
package com.didi.payment.creditcard.global.contract;

import android.app.Activity;
import android.content.Context;

import com.didi.payment.creditcard.global.model.SignCardParam;
import com.didi.payment.creditcard.global.model.bean.CardBinVerify;
import com.didi.payment.creditcard.global.model.bean.DidiCardCheckResp;
import com.didi.payment.creditcard.global.model.bean.OCRVerifyInfo;
import com.didi.payment.creditcard.global.model.bean.SignCardParamsExt;
import com.didi.payment.creditcard.global.model.bean.SignCardResult;

import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse;
import global.didi.pay.threeds.network.model.ThreedsError;

/**
 * The add-card page implements IView and its presenter implements IPresenter.
 */
public interface CreditCardAddContract {

    interface IView {
        Context getContext();

        Activity getActivity();

        /**
         * There are two loading styles: this message dialog and the V2 pair below, which take a
         * boolean instead of text.
         */
        void showLoadingDialog(String msg);

        void dismissLoadingDialog();

        void showLoadingV2(boolean show);

        void dismissLoadingV2(boolean show);

        void showToast(String msg);

        void updateCardBinVerifyData(CardBinVerify.Data data);

        /**
         * Success carries the new card's index, a hint and an int cashier pay channel. Both
         * failure variants receive the whole SignCardResult.
         */
        void onSignSuccess(String cardIndex, String hintMsg, int mappingCashierPayChannel);

        void onSignFail(SignCardResult result);

        void onSignFailV2(SignCardResult result);

        void showBindFailureDialog(SignCardResult result);

        void showSignFailureGuideDialog(String title, String msg, String confirm, String cancel);

        void showCardUpdateConfirmDialog();

        void showOcrConfirmDialog();

        void onOcrVerifySuccess();

        void onOcrVerifyFailure(OCRVerifyInfo info);

        void openCreditCardSignPage(String url, String signParam, String backUrl);

        String getSignH5ErrMsg();

        void showThreeDSFailureDialog(ThreedsError error);

        void onCybs3DSSuccess(ThreedsCybsDataResponse response);

        void onValmeRexVerifySuccess(String sessionId, String result);

        /**
         * Takes the card number and AES key only in encrypted form, the same pair
         * CreditCardModel.checkDidiCard sends as card_no and encrypt_key.
         */
        void showDidiCardCheckedDialog(DidiCardCheckResp.PopupInfo popupInfo, String encryptedCardNo, String encryptedAesKey);

        void hasNoDidiCard();
    }

    interface IPresenter {
        void checkCardBin(String cardBin);

        /**
         * Unlike checkCardBin, which answers through updateCardBinVerifyData, this returns the
         * data at once for a given card number.
         */
        CardBinVerify.Data getCardBinVerifyData(String cardNo);

        void checkDidiCard(String cardNo, boolean showLoading);

        /**
         * The only method that carries the card's zip code and holder name along with its number,
         * month, CVV, type and organisation values, the Cybersource device data and the
         * SignCardParam the page was opened with.
         */
        void commit(int cardReplace, String cardNo, String cardMonth, String cardCvv, String cardZipCode,
                    String cardHolderName, String cardBrandNo, int cardTypeValue, int cardOrgValue,
                    boolean isFromoOdd, String sessionId, SignCardParam signParam, String resourceId,
                    ThreedsCybsDataResponse cybsDeviceData, String source, SignCardParamsExt ext);

        void dealWithDirectBindParams(String source, int cardTypeValue, boolean isFromoOdd, String sessionId);

        void ocrVerify(String cardNo, String cardMonth, String cardCvv, int cardTypeValue, boolean isFromoOdd,
                       String sessionId, String resourceId, SignCardParam signParam, String source);

        void pollSignResult();

        /**
         * checkPublicKey answers at once; requestPublicKey takes the same SignCardParam and has no
         * return value.
         */
        boolean checkPublicKey(SignCardParam signParam);

        void requestPublicKey(SignCardParam signParam);

        void setBillingInfo(String cardNameStr, String phoneStr, String email, String address);

        void prepareForSurveyDialog(String surveyTag, String signNo);

        boolean showSurveyDialog(int showPageType);

        /**
         * The page's end-of-life call into the presenter.
         */
        void onDestroy();
    }
}
