/*
 * Holds a double as its raw IEEE bit pattern inside an AtomicLong, so reads and writes are atomic
 * and getAndAdd uses a compare-and-set loop. The Number conversions all go through get and narrow
 * with ordinary Java casts.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class AtomicDouble extends Number implements Serializable {

    private static final long serialVersionUID = 1L;

    private final AtomicLong value;

    public AtomicDouble() {
        this(0.0);
    }

    public double doubleValue() {
        return get();
    }

    public final double get() {
        return Double.longBitsToDouble(value.get());
    }

    public float floatValue() {
        return (float)get();
    }

    /**
     * Returns the value before the add. The compare is on raw bits, so a concurrent write of a
     * numerically equal double with different bits, such as -0.0 for 0.0, still forces a retry.
     * Example: stored 1.5 with delta 2.0 stores 3.5 and returns 1.5.
     */
    public final double getAndAdd(double delta) {
        // add as doubles, retrying until no concurrent update interferes
        while (true) {
            long currentBits = value.get();
            double current = Double.longBitsToDouble(currentBits);
            if (value.compareAndSet(currentBits, Double.doubleToRawLongBits(current + delta))) {
                return current;
            }
        }
    }

    public final void set(double newValue) {
        value.set(Double.doubleToRawLongBits(newValue));
    }

    public int intValue() {
        return (int)get();
    }

    public long longValue() {
        return (long)get();
    }

    public String toString() {
        return Double.toString(get());
    }

    public AtomicDouble(double initialValue) {
        value = new AtomicLong(Double.doubleToRawLongBits(initialValue));
    }

}
