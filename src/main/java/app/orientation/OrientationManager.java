/*
 * Tracks the device heading and pushes it to registered OrientationListener callbacks. A lazily
 * created singleton keeps one listener list. The first addListener registers either the
 * rotation-vector sensor (type 11) or the orientation sensor (type 3) together with
 * OrientationEventListener's rotation callbacks. Removing the last listener, or calling release,
 * unregisters them again. onSensorChanged turns rotation-vector readings into a 0–359 azimuth, or
 * smooths orientation-sensor azimuths and shifts them by the device rotation in landscape, and
 * then calls every listener. onOrientationChanged only records the latest rotation that feeds that
 * shift.
 */
package app.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.didi.common.map.MapConfig;
import com.didi.common.map.util.CollectionUtil;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrientationManager extends OrientationEventListener implements SensorEventListener {
    /**
     * Created by the first getInstance call and reused afterwards; the Context passed to later
     * calls is ignored.
     */
    private static OrientationManager instance;
    /**
     * Last non-negative rotation in degrees from onOrientationChanged; onSensorChanged reads it to
     * choose the landscape offset.
     */
    private int deviceOrientation = 0;
    /**
     * Copy-on-write, so a loop over the list in onSensorChanged sees a stable snapshot while
     * listeners are added or removed.
     */
    private CopyOnWriteArrayList<OrientationListener> listeners = new CopyOnWriteArrayList<>();
    private final SensorManager sensorManager;
    /**
     * Scratch buffers reused for every rotation-vector event: a 3x3 matrix, plus azimuth, pitch
     * and roll in radians written by getOrientation.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] angles = new float[3];
    private Context context;
    /**
     * Previous orientation-sensor azimuth, starting at 0; holds the smoothed value, or the raw
     * value after a reset.
     */
    private float azimuth;
    private final boolean useRotationVector = MapConfig.useRotationVector();

    public static OrientationManager getInstance(final Context context) {
        if (OrientationManager.instance == null) {
            // Keeps the application context so that a short-lived Context passed by the caller is
            // not retained by the singleton.
            OrientationManager.instance = new OrientationManager(context.getApplicationContext());
        }
        return OrientationManager.instance;
    }

    private OrientationManager(final Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addListener(final OrientationListener listener) {
        if (this.listeners == null) {
            this.listeners = new CopyOnWriteArrayList<OrientationListener>();
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            // Only the first listener starts the sensors; later listeners share the same event
            // stream.
            if (this.listeners.size() == 1) {
                try {
                    Sensor defaultSensor;
                    if (this.useRotationVector && (defaultSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)) != null) {
                        this.sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
                        DLog.d("OrientationManager", "addOrientationListener: TYPE_ROTATION_VECTOR");
                    }
                    else {
                        // Rotation callbacks are only needed on this path, because the landscape
                        // offset applies only to orientation-sensor events.
                        this.enable();
                        final List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                        if (!sensorList.isEmpty()) {
                            this.sensorManager.registerListener(this, sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
                            DLog.d("OrientationManager", "addOrientationListener: TYPE_ORIENTATION");
                        }
                    }
                    // The list holds exactly one element here, so the new listener gets the
                    // status. Code "2" means neither sensor exists, "1" means no rotation vector
                    // and "0" means no orientation sensor; nothing is sent when both exist,
                    // whichever sensor was registered.
                    if (this.listeners.get(0) != null) {
                        final Sensor rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                        final Sensor orientationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                        if (rotationSensor == null && orientationSensor == null) {
                            this.listeners.get(0).onSensorStatus(false, "2");
                        }
                        else if (rotationSensor == null) {
                            this.listeners.get(0).onSensorStatus(false, "1");
                        }
                        else if (orientationSensor == null) {
                            this.listeners.get(0).onSensorStatus(false, "0");
                        }
                    }
                }
                catch (Exception ex) {}
            }
        }
    }

    /**
     * Clears listeners, stops sensors and drops the context, but keeps the singleton. A later
     * getInstance returns this object with a null context, so every reading is then treated as
     * portrait.
     */
    public void release() {
        this.listeners.clear();
        try {
            if (this.useRotationVector) {
                this.disable();
                if (this.sensorManager != null) {
                    this.sensorManager.unregisterListener(this);
                }
            }
            else {
                this.disable();
                if (this.sensorManager != null && !this.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                    this.sensorManager.unregisterListener(this);
                }
            }
        }
        catch (Exception ex) {}
        this.context = null;
    }

    public void removeListener(final OrientationListener orientationListener) {
        if (this.listeners.contains(orientationListener)) {
            this.listeners.remove(orientationListener);
            // Stopping on the last removal mirrors the start on the first addition in addListener,
            // but unlike release it keeps the context.
            if (this.listeners.isEmpty()) {
                try {
                    if (this.useRotationVector) {
                        this.disable();
                        this.sensorManager.unregisterListener(this);
                    }
                    else {
                        this.disable();
                        if (!this.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                            this.sensorManager.unregisterListener(this);
                        }
                    }
                }
                catch (Exception ex) {}
            }
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    public void onOrientationChanged(final int orientation) {
        // OrientationEventListener reports -1 when the device lies flat; ignoring it keeps the
        // last known rotation.
        if (orientation >= 0) {
            this.deviceOrientation = orientation;
        }
    }


    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        boolean isLandscape = false;
        if (this.useRotationVector && !CollectionUtil.isEmpty(this.listeners) && 11 == sensorEvent.sensor.getType()) {
            SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
            // getOrientation gives azimuth in radians in [-π, π]. Adding 360 and then taking %360
            // maps it to 0–359, so -90° becomes 270. The int cast truncates, and pitch and roll
            // are sent as 0.
            final int degrees = (int)(Math.toDegrees(SensorManager.getOrientation(this.rotationMatrix, this.angles)[0]) + 360.0) % 360;
            for (final OrientationListener orientationListener : this.listeners) {
                if (orientationListener != null) {
                    orientationListener.onOrientationValues((float)degrees, 0.0f, 0.0f);
                }
            }
        }
        // An independent check rather than an else, so orientation-sensor events are handled
        // whatever useRotationVector is set to.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            final float rawAzimuth = sensorEvent.values[0];
            final float pitch = sensorEvent.values[1];
            final float roll = sensorEvent.values[2];

            if (rawAzimuth == 0.0f) {
                return;
            }

            // A jump of more than 30° resets the stored value without notifying anyone. From 10 to
            // 350 the difference is 340, so 350 is stored and skipped, and crossing north
            // therefore drops one reading.
            if (Math.abs(this.azimuth - rawAzimuth) > 30.0f) {
                this.azimuth = rawAzimuth;
                return;
            }

            // Averages with the previous value, so 100 then 110 gives 105. The average is stored
            // before any landscape offset.
            float smoothedAzimuth = (rawAzimuth + this.azimuth) / 2.0f;
            this.azimuth = smoothedAzimuth;
            try {
                if (this.context != null && this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLandscape = true;
                }
            }
            catch (Exception ex) {}
            final int orientation = this.deviceOrientation;
            float offset = 0.0f;
            try {
                // In landscape, shift the reported azimuth by the device rotation
                if (isLandscape) {
                    // With a rotation of 90 the offset is 270, so 100 becomes (100+270)%360 = 10.
                    // Rotations of 45 or less, or 315 and up, get no shift.
                    if (orientation > 45 && orientation <= 135) {
                        offset = 270.0f;
                    }
                    else if (orientation > 135 && orientation <= 225) {
                        offset = 180.0f;
                    }
                    else if (orientation > 225 && orientation < 315) {
                        offset = 90.0f;
                    }
                    if (offset != 0.0f) {
                        smoothedAzimuth = (smoothedAzimuth + offset) % 360.0f;
                    }
                }
                final ArrayList<OrientationListener> snapshot = new ArrayList<OrientationListener>();
                snapshot.addAll(this.listeners);
                for (final OrientationListener o : snapshot) {
                    if (o == null) {
                        continue;
                    }
                    o.onOrientationValues(smoothedAzimuth, pitch, roll);
                }
            }
            catch (OutOfMemoryError outOfMemoryError) {}
            catch (ArrayIndexOutOfBoundsException ar) {}
        }
    }
}
