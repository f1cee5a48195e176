/*
 * Runs FacebookShare with the Facebook app's package installed in the shadow package manager, then
 * builds DispatchFacebookShareCbActivity from the intent that the share started. A link share is
 * expected to put the URL in the intent, leave a share dialog on the page, report one error and
 * leave FacebookShare.pendingCallback null. An empty share finishes the page with one error. A
 * pendingBitmap set before the page starts still produces a dialog, and the page clears it.
 * Outcomes turns each callback into text so that both order and count are checked with one string.
 */
package com.didi.onekeyshare.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import share.callback.ShareCallback;

/** With the Facebook app installed, the Facebook channel hands the share to its dispatch page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FacebookShareDispatchTest {

    /**
     * Records each callback as its kind followed by the platform name, in call order, so the
     * list's toString can be compared with one expected string.
     */
    private static class Outcomes implements ShareCallback {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onComplete(SharePlatform platform) {
            seen.add("complete " + platform.platformName());
        }

        @Override
        public void onError(SharePlatform platform) {
            seen.add("error " + platform.platformName());
        }

        @Override
        public void onCancel(SharePlatform platform) {
            seen.add("cancel " + platform.platformName());
        }
    }

    /**
     * Builds a fresh activity on each call and installs the package before sharing, so the share
     * sees the app as present. It returns the intent the share started, or null if none was
     * started.
     */
    private Intent share(OneKeyShareInfo info, Outcomes outcomes) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        Shadows.shadowOf(activity.getPackageManager()).installPackage(facebook);
        new FacebookShare().share(activity, info, outcomes);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aLinkGoesThroughTheDispatchPageToFacebooksDialog() {
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.url = "https://share.example/t/7";
        info.title = "Ride";
        Outcomes outcomes = new Outcomes();
        Intent intent = share(info, outcomes);

        // The intent targets the dispatch page by class name and carries the URL under the url
        // extra.
        assertEquals(DispatchFacebookShareCbActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://share.example/t/7", intent.getStringExtra("url"));
        // The started intent does nothing by itself; building the page from it is what runs the
        // dispatch and the callbacks checked next.
        DispatchFacebookShareCbActivity page =
                Robolectric.buildActivity(DispatchFacebookShareCbActivity.class, intent).setup().get();
        // Facebook's share service is not reachable here: the dialog reports an error to the caller.
        assertEquals("[error " + SharePlatform.FACEBOOK_PLATFORM.platformName() + "]", outcomes.seen.toString());
        assertTrue(page.shareDialog != null);
        // pendingCallback is static on FacebookShare; it is null once the error has been reported,
        // so no callback is left over for a later share.
        assertNull(FacebookShare.pendingCallback);
    }

    @Test
    public void nothingToShareEndsWithAnErrorAndClosesThePage() {
        Outcomes outcomes = new Outcomes();
        // An empty OneKeyShareInfo has neither a URL nor a title, and the page is built from the
        // intent this share produces.
        Intent intent = share(new OneKeyShareInfo(), outcomes);
        DispatchFacebookShareCbActivity page =
                Robolectric.buildActivity(DispatchFacebookShareCbActivity.class, intent).setup().get();
        // isFinishing is true, so the page closes itself as well as reporting the single error.
        assertTrue(page.isFinishing());
        assertEquals("[error " + SharePlatform.FACEBOOK_PLATFORM.platformName() + "]", outcomes.seen.toString());
    }

    @Test
    public void aPendingBitmapAloneIsSharedAsThePhoto() {
        // This Outcomes is not kept: this test checks only the page and the static bitmap.
        Intent intent = share(new OneKeyShareInfo(), new Outcomes());
        // Set after share() but before the page is built, so it is in place when the page starts.
        // A 1 by 1 ARGB_8888 bitmap is enough.
        FacebookShare.pendingBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        DispatchFacebookShareCbActivity page =
                Robolectric.buildActivity(DispatchFacebookShareCbActivity.class, intent).setup().get();
        assertTrue(page.shareDialog != null);
        // The page clears pendingBitmap after building the dialog, so the same bitmap is not
        // shared again.
        assertNull(FacebookShare.pendingBitmap);
    }
}
