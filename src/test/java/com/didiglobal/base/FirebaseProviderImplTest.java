/*
 * Asks FirebaseProviderImpl twice for its value, each time with a Kotlin callback that records the
 * id and returns Unit. It expects both callbacks to have run by the time the assertions follow,
 * each with the same non-empty id.
 */
package com.didiglobal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseProviderImplTest {

    @Test
    public void requestValueHandsOnTheSameInstallIdEachTime() {
        FirebaseProviderImpl provider = new FirebaseProviderImpl();
        List<String> ids = new ArrayList<>();
        // The lambda must return Unit.INSTANCE, because on the Java side it implements a Kotlin
        // function type whose result is Unit.
        provider.requestValue(RuntimeEnvironment.getApplication(), id -> {
            ids.add(id);
            return Unit.INSTANCE;
        });
        provider.requestValue(RuntimeEnvironment.getApplication(), id -> {
            ids.add(id);
            return Unit.INSTANCE;
        });
        // Checked right after requestValue returns, so both deliveries must already have happened
        // under Robolectric.
        assertEquals(2, ids.size());
        assertFalse(ids.get(0).isEmpty());
        assertEquals(ids.get(0), ids.get(1));
    }
}
