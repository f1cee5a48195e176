/*
 * Wraps three external checkers, for the device, the runtime and the environment, as static
 * boolean tests; a VerifyError is printed before the test returns false. Two static counters,
 * stepped modulo 128, are shared by all three methods, and the device test reads one of them to
 * pick which checker result counts as failure. The runtime and environment tests fail only on a
 * result of exactly 1.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;

import com.safety.device.check.api.DeviceCheck;
import com.safety.device.check.api.EnvironmentCheck;
import com.safety.device.check.api.RuntimeCheck;

// Each check returns false when it fails or its checker cannot be loaded
public final class DeviceSafetyChecks {
    private static int currentState = 1;
    private static int lastState = 0;

    public static boolean isSafeDevice(Context context) {
        lastState = (currentState + 35) % 128;
        try {
            // An odd lastState makes a result of 0 fail and an even one makes 1 fail; on a first
            // call lastState is (1 + 35) % 128 = 36, so only 1 fails.
            if (lastState % 2 != 0) {
                if (DeviceCheck.check(context) == 0) {
                    return false;
                }
            } else if (DeviceCheck.check(context) == 1) {
                return false;
            }
        } catch (VerifyError verifyError) {
            verifyError.printStackTrace();
            return false;
        }
        lastState = (currentState + 17) % 128;
        return true;
    }

    public static boolean isSafeRuntime(Context context) {
        currentState = (lastState + 61) % 128;
        try {
            if (RuntimeCheck.check() == 1) {
                return false;
            }
        } catch (VerifyError verifyError) {
            verifyError.printStackTrace();
            return false;
        }
        currentState = (lastState + 63) % 128;
        return true;
    }

    public static boolean isSafeEnvironment(Context context) {
        try {
            if (EnvironmentCheck.check() == 1) {
                lastState = (currentState + 33) % 128;
                return false;
            }
        } catch (VerifyError verifyError) {
            verifyError.printStackTrace();
            return false;
        }
        currentState = (lastState + 117) % 128;
        return true;
    }
}
