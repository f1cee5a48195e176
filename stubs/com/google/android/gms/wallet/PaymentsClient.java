// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, a billing service not served
// here): Play Services never reports the device ready to pay, and loading payment data ends as
// cancelled, so the cashier takes its "Google Pay unavailable" path.
package com.google.android.gms.wallet;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Without Play Services' wallet the device is never ready to pay: the task succeeds with false. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** No payment sheet can be shown: the task fails with a cancelled status. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
