/*
 * The card pages other modules open: add a card, verify a card's balance, and a card's detail
 * page. Each starts for a result under the caller's request code.
 */
package com.didi.payment.creditcard.open;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.global.model.CancelCardParam;

public interface IGlobalCreditCardApi {

    void startAddCreditCardActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam param);

    void startAddCreditCardActivity(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam param);

    void startVerifyBalanceActivity(FragmentActivity activity, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param);

    void startVerifyBalanceActivity(Fragment fragment, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param);

    void startCreditCardDetailActivity(FragmentActivity activity, int requestCode, DidiGlobalDeleteCardData.DeleteCardParam param);

    void startCreditCardDetailActivity(FragmentActivity activity, int requestCode, CancelCardParam param);
}
