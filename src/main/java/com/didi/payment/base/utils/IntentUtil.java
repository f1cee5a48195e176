/*
 * Intent helpers of the payment base: getIntent gives a page's result data, or an empty Intent
 * when the page returned none, so result callbacks never get null.
 */
package com.didi.payment.base.utils;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IntentUtil {

    private IntentUtil() {
    }

    @NonNull
    public static Intent getIntent(@Nullable Intent data) {
        return data != null ? data : new Intent();
    }
}
