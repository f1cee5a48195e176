package com.didi.payment.diff_driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import com.didi.payment.wallet_ui.WalletButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The driver app's look for the shared wallet buttons (DriverWalletButtonConfig, the
 * IWalletButtonConfig service): a primary wallet button is a rounded button in the driver's colours,
 * and a disabled one takes the driver's disabled colours.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWalletButtonLookTest {

    @Test
    public void aWalletButtonTakesTheDriversLook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletButton button = new WalletButton(activity);

        assertTrue(button.getBackground() instanceof GradientDrawable);
        GradientDrawable enabled = (GradientDrawable) button.getBackground();
        assertEquals(DriverWalletButtonConfig.Companion.getFirstEnableBgColor(), enabled.getColor().getDefaultColor());
        assertEquals(DriverWalletButtonConfig.Companion.getCorner(), enabled.getCornerRadius(), 0.01f);
        assertEquals(DriverWalletButtonConfig.Companion.getFirstEnableTextColor(), button.getCurrentTextColor());

        button.setEnabled(false);
        GradientDrawable disabled = (GradientDrawable) button.getBackground();
        assertEquals(DriverWalletButtonConfig.Companion.getFirstUnableBgColor(), disabled.getColor().getDefaultColor());
        assertEquals(DriverWalletButtonConfig.Companion.getFirstUnableTextColor(), button.getCurrentTextColor());
    }
}
