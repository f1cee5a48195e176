/*
 * A wallet page that can keep its views out of the system dark mode.
 */
package com.didi.payment.wallet_ui;

import android.view.View;

import androidx.annotation.Nullable;

public interface IWalletDarkMode {
    boolean isCloseDarkMode();

    void closeDarkMode(@Nullable View rootview);
}
