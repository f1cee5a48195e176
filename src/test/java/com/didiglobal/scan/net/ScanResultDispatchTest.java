package com.didiglobal.scan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.didi.payment.wallet.global.wallet.view.activity.WalletStatusHistoryActivity;

import com.didiglobal.scan.GlobalScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan page's result handling: a scanned Pix code is offered, through ScanSchemeDispatcher,
 * to the ScanSchemeDispatcherDelegates the service table lists (the wallet's
 * ScanSchemeDelegateImpl takes Pix codes), so the page shows no error; a scanned app link opens
 * its page; an empty scan is reported as "No code found".
 */
// Own sandbox (instrumentedPackages): the wallet keeps the application context it was first given.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.scan.net"})
public class ScanResultDispatchTest {

    @Test
    public void aScannedPixCodeIsTakenByTheWalletDelegateAndAnEmptyScanIsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> errors = new ArrayList<>();
        final List<String> loading = new ArrayList<>();
        DateUtils2.LoadingCallback loadingCallback = new DateUtils2.LoadingCallback() {
            @Override
            public void showLoading() {
                loading.add("show");
            }

            @Override
            public void hideLoading() {
                loading.add("hide");
            }
        };
        DateUtils2.ErrorCallback errorCallback = new DateUtils2.ErrorCallback() {
            @Override
            public void showError(String error, String content, String host, String deeplink, String functionName) {
                errors.add(error);
            }
        };

        DateUtils2.INSTANCE.handleScanResult(app, GlobalScan.ScanFrom.WALLET,
                "00020126580014br.gov.bcb.pix0136123e4567-e12b-12d1-a456-4266554400005204000053039865802BR",
                1, loadingCallback, errorCallback);
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(2, loading.size());
        assertEquals("hide", loading.get(1));
        DateUtils2.INSTANCE.handleScanResult(app, GlobalScan.ScanFrom.WALLET,
                "didiglobal://wallet/boleto_history?product_line=606", 1, loadingCallback, errorCallback);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(WalletStatusHistoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(606, opened.getIntExtra(WalletStatusHistoryActivity.KEY_PRODUCT_LINE, -1));

        DateUtils2.INSTANCE.handleScanResult(app, GlobalScan.ScanFrom.WALLET, "  ", 1, loadingCallback, errorCallback);
        assertEquals(1, errors.size());
        assertEquals("No code found", errors.get(0));
    }
}
