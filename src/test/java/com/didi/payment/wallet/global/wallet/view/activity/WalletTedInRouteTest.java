package com.didi.payment.wallet.global.wallet.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.commoninterfacelib.permission.TheOneBaseActivity;
import com.didi.payment.home.R;
import com.didi.payment.wallet.global.wallet.view.activity.accInfo.WalletAccInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;

/** The TED top-up link: the bank account data page, fetched first when a wallet page asks. */
@RunWith(RobolectricTestRunner.class)
public class WalletTedInRouteTest {

    /**
     * Depth-first search for the first non-empty TextView text under a view. It returns null when
     * there is none, so the caller's assertEquals fails instead of throwing.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    @Test
    public void aPageOutsideTheWalletOpensTheAccountInfoWithoutFetching() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://one/ddw_topup_accinfo").start(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WalletAccInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The caller is not a wallet page, so the intent carries FLAG_ACTIVITY_NEW_TASK and has no
        // "data" extra.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(intent.hasExtra("data"));
    }

    @Test
    public void aWalletPageWhoseFetchFailsShowsTheErrorAndOpensNothing() throws Exception {
        TheOneBaseActivity activity = Robolectric.buildActivity(TheOneBaseActivity.class).setup().get();
        UrlRouter.build("didiglobal://one/ddw_topup_accinfo").start(activity);
        Toast toast = null;
        // Polls up to 100 rounds, about 5 s in all. Each round idles the main looper so the
        // failure callback can post its toast, checks for the toast, and sleeps 50 ms only while
        // none has appeared.
        for (int i = 0; i < 100 && toast == null; i++) {
            ShadowLooper.idleMainLooper();
            toast = ShadowToast.getLatestToast();
            if (toast == null) Thread.sleep(50);
        }
        assertNotNull(toast);
        assertEquals(activity.getString(R.string.Others_APP_exception), text(toast.getView()));
        // A failed fetch must leave no started intent behind.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
