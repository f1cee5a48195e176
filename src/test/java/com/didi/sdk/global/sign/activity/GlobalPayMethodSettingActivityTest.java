/*
 * Builds GlobalPayMethodSettingActivity straight from an intent carrying the parameters under
 * EXTRA_PARAM. It checks the page's rows, its close and skip controls, and how leaving ends it.
 * With two methods and a skip action, the close icon must be gone, and skip must start that action
 * within this package and finish the page. With no methods, the empty state must show, and back
 * must finish RESULT_OK with an EXTRA_RESULT extra.
 */
package com.didi.sdk.global.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/*
 * The pay-method settings job: the page lists the methods of its launch parameters (none: the
 * empty state); with a skip action, skip replaces close and leaving the page launches that action;
 * without one, leaving ends the page with an empty result.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalPayMethodSettingActivityTest {

    private static GlobalPayMethodSettingActivity open(DidiGlobalPayMethodListData.PayMethodListParam param) {
        Intent intent = new Intent().putExtra(GlobalBasePayMethodListActivity.EXTRA_PARAM, param);
        return Robolectric.buildActivity(GlobalPayMethodSettingActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheMethodsAndSkipLaunchesTheSkipAction() {
        DidiGlobalPayMethodListData.PayMethodListParam param =
                new DidiGlobalPayMethodListData.PayMethodListParam(DidiGlobalPayMethodListData.Entrance.FROM_GUIDE);
        // Any action string works here; the test only compares it, and the package, on the next
        // started intent.
        param.skipAction = "test.action.SKIP";
        param.list = new ArrayList<>();
        for (int channel : new int[]{120, 150}) {
            DidiGlobalPayMethodListData.PayMethodInfo info = new DidiGlobalPayMethodListData.PayMethodInfo();
            info.channelId = channel;
            param.list.add(info);
        }
        GlobalPayMethodSettingActivity page = open(param);

        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_paymethod_container)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.iv_close).getVisibility());
        page.findViewById(R.id.tv_skip).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("test.action.SKIP", next.getAction());
        assertEquals(page.getPackageName(), next.getPackage());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutMethodsShowsTheEmptyStateAndBackEndsWithAResult() {
        // No list is set on these parameters, which is the case the empty state is expected for.
        GlobalPayMethodSettingActivity page = open(new DidiGlobalPayMethodListData.PayMethodListParam());

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        // Back is called directly. The page has no skip action here, so it must finish with a
        // result rather than start anything.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().hasExtra(GlobalBasePayMethodListActivity.EXTRA_RESULT));
    }
}
