package cashier.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.webcontainer.WebContainerLauncher;
import router.UrlRouter;

/**
 * The web-container service (@Service WebContainerLauncher), looked up the way the card list's
 * quick-binding row does (UrlRouter.load(...).get()), hands the link to the launcher the wallet
 * init job put in BridgeRegistry, which opens the hybrid web page.
 * Own sandbox (instrumentedPackages): the service table and BridgeRegistry live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.service"})
public class WebContainerServiceTest {

    @Test
    public void theLookedUpServiceOpensTheLinkInTheWebContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebContainerLauncher launcher = UrlRouter.load(WebContainerLauncher.class).get();
        assertTrue(launcher instanceof WebContainerService);

        String url = "https://wallet.example/card/quick_bind?channel=99";
        launcher.startWebContainer(activity, url);

        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalHybridActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getData().toString());
    }
}
