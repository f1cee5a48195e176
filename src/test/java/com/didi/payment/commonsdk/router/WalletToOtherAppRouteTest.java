/*
 * Routes a wallet-to-other-app link from a bare activity and checks the intent it starts. When the
 * target package has no launcher entry, a Play Store view of that package is expected. When the
 * package manager resolves one, the link itself goes to that package. An unrecognised platform
 * starts nothing. open() creates the host activity on first use and reads back the next started
 * intent from Robolectric's shadow.
 */
package com.didi.payment.commonsdk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletToOtherAppRouteTest {

    /**
     * The path query value is percent-encoded so the nested pay99 link stays a single parameter
     * and is not split into more query fields.
     */
    private static final String LINK =
            "didiglobal://one/toWalletOtherApp?platform=99pay&path=pay99%3A%2F%2Fone%2Fdw_main";

    /**
     * Kept across open() calls within one test, so a test can register package-manager entries on
     * this activity before routing.
     */
    private Activity activity;

    private Intent open(String url) {
        // Keeps an activity a test built itself, as the installed-app test does, because its
        // package-manager entry lives on that activity's shadow.
        activity = activity != null ? activity : Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(url).start(activity);
        // Robolectric only records started intents, and this returns null when the route started
        // nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anotherAppNotInstalledSendsTheDriverToItsPlayStorePage() {
        Intent intent = open(LINK);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.pribeno.wallet"),
                intent.getData());
    }

    @Test
    public void anInstalledAppIsOpenedWithTheLink() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.pribeno.wallet";
        info.activityInfo.name = "com.pribeno.wallet.Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.pribeno.wallet");
        // A launcher resolve entry for this package is what makes the package count as installed.
        // Without it the route falls back to the store page, as in the first test.
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(main, info);

        Intent intent = open(LINK);
        assertEquals("com.pribeno.wallet", intent.getComponent().getPackageName());
        // The whole original link is passed on as the intent data, not just the decoded path
        // value.
        assertEquals(Uri.parse(LINK), intent.getData());
    }

    @Test
    public void anUnknownPlatformOpensNothing() {
        // Null means the router started no activity at all for this platform value.
        assertNull(open("didiglobal://wallet/towalletotherapp?platform=other&path=x"));
    }
}
