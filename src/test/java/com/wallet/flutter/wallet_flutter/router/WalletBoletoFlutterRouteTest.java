package com.wallet.flutter.wallet_flutter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.flutter.nacho.NachoFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Map;

import router.UrlRouter;

/**
 * A "one/flutter?path=..." link (the wallet's Boleto entries) opens the wallet Flutter page named by
 * its path through the wallet Flutter route, with the link's other query parameters as the page's
 * arguments; a link without a path opens nothing.
 * Own sandbox (instrumentedPackages): Nacho's engines and containers live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.wallet.flutter.wallet_flutter.router"})
public class WalletBoletoFlutterRouteTest {

    private static Intent open(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(url).start(activity);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theLinkOpensTheFlutterPageOfItsPathWithItsParameters() {
        Intent started = open("didiglobal://one/flutter?path=boleto_home&amount=25&source=wallet");
        assertNotNull(started);
        assertEquals(NachoFlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/boleto_home", started.getStringExtra("_nacho_routerName"));
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("_params");
        assertEquals("25", params.get("amount"));
        assertEquals("wallet", params.get("source"));
    }

    @Test
    public void aLinkWithoutAPathOpensNothing() {
        assertNull(open("didiglobal://one/flutter?amount=25"));
    }
}
