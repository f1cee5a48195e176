/*
 * View contract supplying its Activity and Context and receiving a BalancePageResponse through
 * onBalancePage.
 */
package app.balance;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.global.balance.model.bean.BalancePageResponse;

public interface BalanceView {
    Activity getActivity();

    Context getContext();

    void onBalancePage(BalancePageResponse response);
}
