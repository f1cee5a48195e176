/*
 * Checks the scene-pay entry of CashierFacade. With the new-UI extra set, it launches
 * SodaPayMethodActivity for a result. The caller's callback fires only once that result comes
 * back, and it carries the result intent inside the CashierState.
 */
package com.didi.global.fintech.cashier.soda.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.soda.v2.SodaPayMethodActivity;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import state.CashierState;

/**
 * Runs on a plain Application, so no application class from the manifest does any setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SodaScenePayTest {

    @Test
    public void scenePayOpensTheNewMethodPageAndHandsItsResultToTheCaller() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.getExtras().put("switch_new_ui", 1);
        List<CashierState> results = new ArrayList<>();

        // The callback collects each CashierState it is handed; nothing may arrive before the page
        // returns.
        CashierFacade.getInstance().startScenePay(activity, param, results::add);

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SodaPayMethodActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getSerializableExtra("args_param") instanceof CashierParam);
        // Each launch carries a non-empty unique id alongside the serialized param.
        assertFalse(started.intent.getStringExtra("args_unique_id").isEmpty());
        assertTrue(results.isEmpty());

        Intent data = new Intent().putExtra("pay_status", 1);
        // Simulates the page finishing with RESULT_OK and data, which is what routes the result to
        // the callback.
        Shadows.shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);

        assertEquals(1, results.size());
        // extras is private on CashierState, so reflection reads it to prove the very same Intent
        // instance is kept under result_intent.
        Field extras = CashierState.class.getDeclaredField("extras");
        extras.setAccessible(true);
        assertSame(data, ((Map<?, ?>) extras.get(results.get(0))).get("result_intent"));
    }
}
