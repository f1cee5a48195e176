/*
 * Builds the manager from driving-option parameters, an event bus and a metrics store, posts
 * acausal-resolver events on the bus, and reads the recorded modes back from the store. A second
 * manager shares the same store; it is built only after the mode list has been checked.
 */
package com.google.android.apps.gmm.location.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.libraries.navigation.internal.ahw.ei_2;
import com.google.android.libraries.navigation.internal.dp.c_2;
import com.google.android.libraries.navigation.internal.ft.d_2;
import com.google.android.libraries.navigation.internal.hf.e_2;
import com.google.android.libraries.navigation.internal.kt.ak_2;

import java.util.Arrays;

import org.junit.Test;

/**
 * The navigation location manager: its speed threshold comes from the driving options (0 keeps
 * 25), and acausal-resolver events on the bus set its flag and record mode 1 (on) or 2 (off).
 */
public class NavigationLocationManagerTest {

    @Test
    public void acausalEventsSetFlagAndRecordMode() {
        e_2 bus = new e_2();
        com.google.android.libraries.navigation.internal.ku.c_2 metrics =
                new com.google.android.libraries.navigation.internal.ku.c_2();
        // ei_2(true, 15f, 0) supplies the speed threshold of 15.
        NavigationLocationManager manager = new NavigationLocationManager(
                new d_2(new d_2.Parameters(new ei_2(true, 15f, 0), 12, 5)), bus, metrics, () -> 0L);
        assertEquals(15f, manager.speedThreshold, 0f);
        assertFalse(manager.acausalEnabled);

        bus.post(new c_2(true));
        assertEquals(true, manager.acausalEnabled);
        bus.post(new c_2(false));
        assertFalse(manager.acausalEnabled);
        // Read after both posts, the metric lists the modes in post order: true recorded 1 and
        // false recorded 2.
        ak_2 modes = (ak_2) metrics.d(com.google.android.libraries.navigation.internal.kw.d_2.a);
        assertEquals(Arrays.asList(1, 2), modes.getValues());

        // Null driving options leave the threshold at 25.
        NavigationLocationManager defaults = new NavigationLocationManager(
                new d_2(new d_2.Parameters(null, 12, 5)), new e_2(), metrics, () -> 0L);
        assertEquals(25f, defaults.speedThreshold, 0f);
    }
}
