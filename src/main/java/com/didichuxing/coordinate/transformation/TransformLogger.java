package com.didichuxing.coordinate.transformation;

/**
 * Exposes one shared instance, created lazily when getInstance first loads the nested holder
 * class; the private constructor prevents any other instance.
 */
public class TransformLogger {

    public void log(final String message) {
    }

    private static class InstanceHolder {
        private static TransformLogger INSTANCE = new TransformLogger();
    }

    public static TransformLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private TransformLogger() {}
}
