package com.telrofen.welcome_sdk.commons.utils;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Disposes any number of RxJava CompositeDisposable containers in one call, passing over a null
 * array and null entries.
 */
public final class DisposableUtils {
    private static int flowState;
    private static int flowSeed = 1;

    public static void disposeAll(@Nullable CompositeDisposable... disposables) {
        // A null varargs array, as from passing an explicit null, returns at once.
        if (disposables == null) {
            return;
        }
        int length = disposables.length;
        for (int i = 0; i < length; i++) {
            int seed = flowSeed;
            flowState = (seed + 19) % 128;
            CompositeDisposable disposable = disposables[i];
            // Null slots are skipped so one absent container does not stop the later ones from
            // being disposed.
            if (disposable != null) {
                seed += 79;
                flowState = seed % 128;
                disposable.dispose();
            }
        }
        int next = flowSeed + 41;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }
}
