/*
 * Adds only a TYPE_ORIENTATION sensor to the shadow SensorManager, attaches a listener to
 * OrientationManager and pushes three azimuth readings through the shadow, checking which headings
 * come out. The manager itself is the SensorEventListener: adding the listener registers it with
 * the sensor, and removing the listener unregisters it. Sensor status is recorded as
 * available:code strings.
 */
package app.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrientationManagerTest {

    @Test
    public void headingFromOrientationSensorIsSmoothedAndJumpsAreSkipped() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // Only this sensor is added, so there is no rotation-vector sensor for the manager to
        // choose.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);

        List<Float> headings = new ArrayList<>();
        List<String> statuses = new ArrayList<>();
        OrientationListener listener = new OrientationListener() {
            @Override
            public void onOrientationValues(float azimuth, float pitch, float roll) {
                headings.add(azimuth);
            }

            @Override
            public void onSensorStatus(boolean available, String code) {
                statuses.add(available + ":" + code);
            }
        };
        // hasListener(manager, ...) below shows the manager itself is registered with the sensor,
        // and this happens once addListener is called.
        OrientationManager manager = OrientationManager.getInstance(context);
        manager.addListener(listener);

        // No rotation-vector sensor: the orientation sensor is used and code "1" reported.
        assertEquals("[false:1]", statuses.toString());
        assertTrue(sensors.hasListener(manager, orientation));

        // Each event carries the azimuth in values[0]; pitch and roll stay 0.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{100f, 0f, 0f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{110f, 0f, 0f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{300f, 0f, 0f}).build());

        // 100 jumps more than 30 from the start value 0 and only resets it; 110 is averaged to
        // 105; 300 jumps again and is skipped.
        assertEquals("[105.0]", headings.toString());

        manager.removeListener(listener);
        // With its only listener removed, the manager is no longer registered for any sensor.
        assertFalse(sensors.hasListener(manager));
    }
}
