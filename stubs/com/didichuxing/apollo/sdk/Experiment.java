/*
 * Stand-in for the experiment a remote-config (Apollo) toggle belongs to; its parameters are the
 * toggle's.
 */
package com.didichuxing.apollo.sdk;

public class Experiment extends ApolloParams {
    private final String name;

    public Experiment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
