/*
 * Builds the offsetter with a request sink that only records model requests and with an executor
 * that runs work in place, so no request ever answers and the model has to be put into the static
 * slot h_2.a by hand. The shadowed telephony network operator chooses between the shifting path
 * and the untouched path. Setup and teardown both null that slot, so one test's model cannot leak
 * into the next.
 */
package com.google.android.apps.gmm.location.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.cr.h_2;
import com.google.android.libraries.navigation.internal.cw.q_2;
import com.google.android.libraries.navigation.internal.jb.f_2;
import com.google.android.libraries.navigation.internal.or.x_2;
import com.google.android.libraries.navigation.internal.reports.jf_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The China offset: a fix inside the China box on a 460 network is moved by the model's affine
 * transform and the model is asked for once for that point (not again for the same point); on another country's network the fix
 * is left alone and nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaLocationOffsetterTest {
    /**
     * Holds each model request the offsetter issues; the callback is dropped, so a request never
     * completes.
     */
    private final List<bj_2> requests = new ArrayList<>();
    private ChinaLocationOffsetter offsetter;

    @Before
    public void setUp() {
        h_2.a = null;
        Context app = RuntimeEnvironment.getApplication();
        // Runnable::run executes submitted work on the calling thread, which keeps each test
        // synchronous.
        offsetter = new ChinaLocationOffsetter(app, new f_2(),
                (request, callback, executor) -> requests.add(request), Runnable::run);
    }

    @After
    public void tearDown() {
        h_2.a = null;
    }

    private void network(String operator) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperator(operator);
    }

    @Test
    public void chinaFixIsShiftedAndModelAskedOnce() {
        network("46001");
        q_2 fix = new q_2(x_2.w(39_900_000, 116_400_000));
        offsetter.applyOffset(fix);
        // No model is installed yet, so the first call leaves the fix where it was and only asks
        // for the model.
        assertEquals(x_2.w(39_900_000, 116_400_000), fix.g());
        assertEquals(1, requests.size());
        // The request carries the fix's latitude in the same integer units as the point.
        assertEquals(39_900_000, ((jf_2) requests.get(0)).c.c);

        // The first call has already filled h_2.a, since this line writes into it; with these six
        // coefficients the point 39_900_000, 116_400_000 becomes 39_900_001, 116_399_998.
        h_2.a.g = new long[] {1_000_000L, 1_000_000L, 0L, -2_000_000L, 0L, 1_000_000L};
        offsetter.applyOffset(fix);
        assertEquals(x_2.w(39_900_001, 116_399_998), fix.g());
        // The count stays at one because the second call on the same point uses the installed
        // model.
        assertEquals(1, requests.size());
    }

    @Test
    public void otherNetworkLeavesFixAlone() {
        network("31026");
        q_2 fix = new q_2(x_2.w(39_900_000, 116_400_000));
        offsetter.applyOffset(fix);
        assertEquals(x_2.w(39_900_000, 116_400_000), fix.g());
        assertEquals(0, requests.size());
    }
}
