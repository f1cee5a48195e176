/*
 * Decides whether the device is being held still from linear-acceleration readings. start
 * registers it for sensor events and stop removes it. Each event's magnitude is appended to a
 * LimitedQueue that holds the four newest values, and isStable scans that queue for a sharp rise.
 * The system service name is rebuilt at run time by a private routine from a static char array.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import decoding.DecodeState;

import java.util.Iterator;
import java.util.LinkedList;

public class MovementDetector implements SensorEventListener {
    private static int flowState = 0;
    private static int keyInt = 1;
    private static char[] dataChars = {};
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Holds at most four magnitudes, oldest first, in arrival order.
     */
    private LimitedQueue<Float> recentMagnitudes;

    public MovementDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(decodeLiteral(true, new int[]{}, "").intern());
        SensorManager sensorManager2 = this.sensorManager;
        // Without a SensorManager, sensor stays null, so start and stop do nothing and isStable
        // keeps returning true.
        if (sensorManager2 != null) {
            // Devices without this sensor return null, which also turns start and stop into
            // no-ops.
            this.sensor = sensorManager2.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        }
        this.recentMagnitudes = new LimitedQueue<>(4);
    }

    // Stable unless a magnitude rises by more than 0.1 over the one before it
    public boolean isStable() {
        int i2 = flowState + 97;
        keyInt = i2 % 128;
        // f2 is the previous magnitude. The first entry has no predecessor, so an empty or
        // one-entry queue is stable. Example: [0.2, 0.25, 0.4] fails at 0.4-0.25 = 0.15, while a
        // fall such as [1.0, 0.1] never counts.
        Float f2 = null;
        Iterator<Float> it;
        if (i2 % 2 == 0) {
            it = this.recentMagnitudes.iterator();
            int i3 = 46 / 0;
        } else {
            it = this.recentMagnitudes.iterator();
        }
        while (it.hasNext()) {
            Float next = it.next();
            if (f2 != null) {
                keyInt = (flowState + 123) % 128;
                if (next.floatValue() > f2.floatValue() && next.floatValue() - f2.floatValue() > 0.1) {
                    flowState = (keyInt + 31) % 128;
                    return false;
                }
            }
            f2 = next;
        }
        return true;
    }

    public void start() {
        int i2 = keyInt + 111;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        SensorManager sensorManager3 = this.sensorManager;
        if (sensorManager3 != null && this.sensor != null) {
            // Events then arrive in onSensorChanged at the normal rate until stop is called.
            sensorManager3.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        int i3 = keyInt + 45;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public void stop() {
        SensorManager sensorManager2 = this.sensorManager;
        if (!(sensorManager2 == null || this.sensor == null)) {
            keyInt = (flowState + 65) % 128;
            // Removes this listener from every sensor it was registered for.
            sensorManager2.unregisterListener(this);
            flowState = (keyInt + 15) % 128;
        }
        keyInt = (flowState + 125) % 128;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        flowState = (keyInt + 95) % 128;
        // Magnitude is the Euclidean length of the x, y and z acceleration. Example: (3, 4, 0)
        // gives 5.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            float[] fArr = sensorEvent.values;
            float f2 = fArr[0];
            float f3 = fArr[1];
            float f4 = fArr[2];
            this.recentMagnitudes.add(Float.valueOf((float) Math.sqrt((double) ((f2 * f2) + (f3 * f3) + (f4 * f4)))));
        }
        keyInt = (flowState + 21) % 128;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor2, int i2) {
        int i3 = keyInt + 27;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string literal
    private static String decodeLiteral(boolean z, int[] iArr, String separator) {
        // iArr gives the start offset into dataChars, the char count, a value subtracted from each
        // char, and a rotation count, so it needs four entries. The steps run in this order: copy,
        // optional running-difference expansion driven by separator bytes, rotation, optional
        // reversal, then subtraction. DecodeState.index is shared static state, so all of it runs
        // under DecodeState.lock.
        byte[] separatorBytes;
        if (separator != null) {
            try {
                separatorBytes = separator.getBytes("ISO-8859-1");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        } else {
            separatorBytes = null;
        }
        char[] cArr2;
        synchronized (DecodeState.lock) {
            char[] decodedChars = new char[iArr[1]];
            System.arraycopy(dataChars, iArr[0], decodedChars, 0, iArr[1]);
            if (separatorBytes != null) {
                char[] tempChars = new char[decodedChars.length];
                char c2 = 0;
                DecodeState.index = 0;
                while (DecodeState.index < tempChars.length) {
                    // Each char is doubled, the flag byte's low bit is added, and the previous
                    // output char is subtracted. separatorBytes must be at least as long as the
                    // decoded chars.
                    if (separatorBytes[DecodeState.index] == 1) {
                        tempChars[DecodeState.index] = (char) ((decodedChars[DecodeState.index] << 1) + 1 - c2);
                    } else {
                        tempChars[DecodeState.index] = (char) ((decodedChars[DecodeState.index] << 1) - c2);
                    }
                    c2 = tempChars[DecodeState.index];
                    DecodeState.index++;
                }
                decodedChars = tempChars;
            }
            if (iArr[3] > 0) {
                char[] tempChars2 = new char[decodedChars.length];
                System.arraycopy(decodedChars, 0, tempChars2, 0, decodedChars.length);
                // The first iArr[3] chars move to the end. Example: "abcde" with 2 becomes
                // "cdeab".
                System.arraycopy(tempChars2, 0, decodedChars, decodedChars.length - iArr[3], iArr[3]);
                System.arraycopy(tempChars2, iArr[3], decodedChars, 0, decodedChars.length - iArr[3]);
            }
            if (z) {
                char[] originalChars = new char[decodedChars.length];
                DecodeState.index = 0;
                while (DecodeState.index < originalChars.length) {
                    originalChars[DecodeState.index] = decodedChars[(originalChars.length - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                decodedChars = originalChars;
            }
            if (iArr[2] > 0) {
                DecodeState.index = 0;
                while (DecodeState.index < decodedChars.length) {
                    decodedChars[DecodeState.index] = (char) (decodedChars[DecodeState.index] - iArr[2]);
                    DecodeState.index++;
                }
            }
            cArr2 = decodedChars;
        }
        return new String(cArr2);
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable, such as the one getBytes
     * can raise, leave without a throws clause. The RuntimeException return type only lets callers
     * write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * A LinkedList that trims itself from the head after each add so it never holds more than
     * limit entries.
     */
    public class LimitedQueue<E> extends LinkedList<E> {
        private static int flowState = 0;
        private static int keyInt = 1;
        private int limit;

        public LimitedQueue(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E e) {
            int i2 = keyInt + 27;
            flowState = i2 % 128;
            boolean add;
            if (i2 % 2 != 0) {
                add = super.add(e);
                int i4 = 34 / 0;
            } else {
                add = super.add(e);
            }
            // Drop the oldest entries while over the limit
            while (add) {
                int i3 = flowState + 21;
                keyInt = i3 % 128;
                if (i3 % 2 == 0) {
                    int size = size();
                    int currentLimit = this.limit;
                    int i5 = 39 / 0;
                    if (size <= currentLimit) {
                        return add;
                    }
                } else if (size() <= this.limit) {
                    return add;
                }
                // remove takes the head, which is the oldest entry. With limit 0, each added
                // element is removed straight away, so the list stays empty.
                super.remove();
            }
            return add;
        }
    }
}
