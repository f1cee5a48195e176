/*
 * Runs the 3-D Secure device-data collection under Robolectric and checks the value reported for
 * each parameter and how SdkSession splits them. collect builds a collector for a list of excluded
 * parameter names, then waits for its callback by sleeping and idling the main looper. It flattens
 * the attributes into a name-to-value map. The second test also hands the raw attribute list to
 * SdkSession, which keeps SW-named warnings apart from the parameters.
 */
package com.brirara.threeds.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.emvco.threeds.core.Warning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceDataCollectionTest {

    /**
     * The attribute list is also passed back through out, because SdkSession needs the Attribute
     * objects rather than the flattened map. An error callback, or no answer within 100 rounds of
     * 20 ms (about two seconds), fails the assertions below.
     */
    private static Map<String, Object> collect(List<String> excluded, AtomicReference<List<Attribute>> out)
            throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Exception> error = new AtomicReference<>();
        DeviceInfoCollectorFactory.create(app, excluded).collectAttributes(new DeviceInfoCollector.Callback() {
            @Override
            public void onSuccess(List<Attribute> attributes) {
                out.set(attributes);
            }

            @Override
            public void onError(Exception exception) {
                error.set(exception);
            }
        });
        // the collector gathers on its own thread and answers on the main looper
        for (int i = 0; i < 100 && out.get() == null && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error.get());
        assertNotNull(out.get());
        Map<String, Object> values = new HashMap<>();
        for (Attribute attribute : out.get()) {
            // If two attributes share a name, the later one replaces the earlier one in the map.
            values.put(attribute.getName(), attribute.getResult().getValue());
        }
        return values;
    }

    @Test
    public void excludedParametersReportRegionalRestrictionAndUnpermittedOnesPermission() throws Exception {
        AtomicReference<List<Attribute>> attributes = new AtomicReference<>();
        // C009 and C011 are excluded. No location permission is granted in this test, which is why
        // C012 reports a permission reason instead of a value.
        Map<String, Object> values = collect(Arrays.asList("C009", "C011"), attributes);

        assertEquals("Android", values.get("C001"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), values.get("C013"));
        // excluded by the merchant: RE01 even where the permission is also missing
        assertEquals("RE01", values.get("C009"));
        assertEquals("RE01", values.get("C011"));
        // not excluded but no location permission: RE03
        assertEquals("RE03", values.get("C012"));
        // the transaction id is written by each transaction; before that it has no value
        assertEquals("RE04", values.get("C018"));
    }

    @Test
    public void sessionKeepsRaisedWarningsApartFromTheParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Coarse location is granted before collecting, and C011 and C012 are excluded.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AtomicReference<List<Attribute>> attributes = new AtomicReference<>();
        collect(Arrays.asList("C011", "C012"), attributes);

        SdkSession session = new SdkSession(app, attributes.get());

        assertTrue(session.getAttributes().containsKey("C001"));
        for (String name : session.getAttributes().keySet()) {
            // No SW-prefixed name may appear among the parameters; the name is the failure
            // message.
            assertTrue(name, !name.startsWith("SW"));
        }
        // no debugger in a test run; the emulator warning follows the Build fields
        assertNull(session.getWarnings().get("SW04"));
        Warning emulator = session.getWarnings().get("SW03");
        // EmulatorDetector.isEmulator decides whether SW03 is expected, so the check holds whether
        // or not the test's Build fields look like an emulator. When the warning is present, it
        // must be HIGH and carry the app's emulator string.
        assertEquals(EmulatorDetector.isEmulator, emulator != null);
        if (emulator != null) {
            assertEquals(Warning.Severity.HIGH, emulator.getSeverity());
            assertEquals(app.getString(R.string.threeds_warning_emulator), emulator.getMessage());
        }
    }
}
