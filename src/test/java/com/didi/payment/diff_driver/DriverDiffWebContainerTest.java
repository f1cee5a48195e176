package com.didi.payment.diff_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.FusionEngine;
import com.didi.payment.camera.web.WalletImageModule;
import com.didi.payment.diff_driver.web.WalletZaldaNixModule;
import com.didi.payment.web.WebUrlDispatcher;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;
import com.pribeno.diff_base.BridgeRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import webcontainer.ThemeConfig;

/**
 * The driver side of the shared wallet (DriverDiff), wired in by the app's wallet init job
 * (WalletInitializer -> UniPayComponent.initSDK -> WalletComponent.initSDK, run when the
 * application is created): wallet-home links marked with a wallet product open in the web
 * container, and the shared screens find the driver's bridges.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverDiffWebContainerTest {

    @Test
    public void aWalletProductLinkOpensTheWebContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://wallet.example/loan/home?wallet_product=loan";
        // What the wallet home's finance, gift and message cards call with the link they hold.
        WebUrlDispatcher.INSTANCE.dispatcher(activity, url);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalHybridActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getData().toString());
    }

    @Test
    public void theSharedScreensFindTheDriversBridges() {
        assertTrue(BridgeRegistry.INSTANCE.lookup("diff_wallet_toast") instanceof DriverToast);
        ThemeConfig theme = (ThemeConfig) BridgeRegistry.INSTANCE.lookup("diff_wallet_theme");
        assertEquals(com.pribeno.diff_base.R.string.cs_utilities_entrance_guide_content,
                theme.getThemeStrResData().getResId());
        // The wallet init registers its own web module after the driver's, and that one stays.
        assertSame(WalletZaldaNixModule.class, FusionEngine.getModuleClass("WalletCommonModule"));
        // The wallet's init actions (WalletInitAction providers) add the custom camera's image module.
        assertSame(WalletImageModule.class, FusionEngine.getModuleClass("WalletImageModule"));
    }
}
