/*
 * Stand-in for Google Pay's TaskResultContracts (play-services-wallet, not served here). The
 * contract turns a finished loadPaymentData task into its result at once (success with the
 * payment data, or the task's error status); a task that needs the payment sheet is started as
 * an activity, whose answer (RESULT_OK with the data, RESULT_CANCELED, or else an error) is read
 * back from the result Intent.
 */
package com.google.android.gms.wallet.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

public final class TaskResultContracts {

    private TaskResultContracts() {
    }

    public static final class GetPaymentDataResult
            extends ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>> {

        @Override
        public Intent createIntent(Context context, Task<PaymentData> input) {
            return new Intent("com.google.android.gms.wallet.ACTION_LOAD_PAYMENT_DATA");
        }

        @Override
        public SynchronousResult<ApiTaskResult<PaymentData>> getSynchronousResult(
                Context context, Task<PaymentData> input) {
            if (!input.isComplete()) {
                return null;
            }
            if (input.isSuccessful()) {
                return new SynchronousResult<>(
                        new ApiTaskResult<>(input.getResult(), new Status(CommonStatusCodes.SUCCESS)));
            }
            Exception e = input.getException();
            int code = e instanceof ApiException
                    ? ((ApiException) e).getStatusCode() : CommonStatusCodes.INTERNAL_ERROR;
            return new SynchronousResult<>(new ApiTaskResult<>(null, new Status(code)));
        }

        @Override
        public ApiTaskResult<PaymentData> parseResult(int resultCode, Intent intent) {
            if (resultCode == Activity.RESULT_OK) {
                return new ApiTaskResult<>(PaymentData.getFromIntent(intent),
                        new Status(CommonStatusCodes.SUCCESS));
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                return new ApiTaskResult<>(null, new Status(CommonStatusCodes.CANCELED));
            }
            return new ApiTaskResult<>(null, new Status(CommonStatusCodes.INTERNAL_ERROR));
        }
    }
}
