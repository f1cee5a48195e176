/*
 * Stand-in for a remote-config (Apollo) toggle under its named form; see k and ApolloToggle2.
 */
package com.didichuxing.apollo.sdk;

public interface ApolloToggle extends k {
    boolean allow();

    /** Whether the toggle is on, under the name some callers use. */
    default boolean isEnabled() {
        return allow();
    }

    ApolloParams getParams();

    Experiment getExperiment();

    String getName();
}
