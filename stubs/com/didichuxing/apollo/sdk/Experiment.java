/*
 * Stand-in for the experiment a remote-config (Apollo) toggle belongs to; its parameters are the
 * toggle's.
 */
package com.didichuxing.apollo.sdk;

public class Experiment extends ApolloParams {
    private final String name;
    private final boolean allowed;

    public Experiment(String name) {
        this(name, false);
    }

    /** The experiment of a toggle that is on or off. */
    public Experiment(String name, boolean allowed) {
        this.name = name;
        this.allowed = allowed;
    }

    /** Whether the toggle this experiment belongs to is on. */
    public boolean allow() {
        return allowed;
    }

    /** The experiment's parameters (the toggle's). */
    public ApolloParams getParams() {
        return this;
    }

    /** A copy of all the experiment's parameters. */
    public java.util.Map<String, Object> getAllParam() {
        return new java.util.LinkedHashMap<>(values);
    }

    public String getName() {
        return name;
    }
}
