/*
 * Stand-in for the navigation engine's JNI (SWIG director) view of a toggle's experiment
 * parameters (com.fenrano.navigation.jni.swig.ApolloExperiment, the map vendor's native library,
 * not served by any registry). The base class has no parameters and answers each default.
 */
package com.fenrano.navigation.jni.swig;

public class ApolloExperiment {
    public int getParam(byte[] paramName, int defaultValue) {
        return defaultValue;
    }

    public float getParam(byte[] paramName, float defaultValue) {
        return defaultValue;
    }

    public String getParam(byte[] paramName, String defaultValue) {
        return defaultValue;
    }
}
