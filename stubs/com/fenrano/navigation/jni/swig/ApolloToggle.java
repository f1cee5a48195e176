/*
 * Stand-in for the navigation engine's JNI (SWIG director) view of one remote-config toggle
 * (com.fenrano.navigation.jni.swig.ApolloToggle, the map vendor's native library, not served by
 * any registry). The base class is off and has no experiment; the app's subclass answers.
 */
package com.fenrano.navigation.jni.swig;

public class ApolloToggle {
    public boolean allow() {
        return false;
    }

    public ApolloExperiment getExperiment() {
        return null;
    }
}
