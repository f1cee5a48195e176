/*
 * Stand-in for a remote-config (Apollo) toggle: a name, whether it is on, and its parameters.
 * ApolloClient hands these out; with no config server every toggle is off unless the caller's
 * default or a value set through ApolloClient.setToggle says otherwise.
 */
package com.didichuxing.apollo.sdk;

public class ApolloToggle2 implements ApolloToggle, IToggle {
    private final String name;
    private final boolean allowed;
    private final Experiment experiment;

    public ApolloToggle2(String name, boolean allowed, ApolloParams params) {
        this.name = name;
        this.allowed = allowed;
        // A toggle with no configured parameters holds the SDK's empty experiment.
        this.experiment = params == null ? new BasePresenter(name, allowed) : new Experiment(name, allowed);
        if (params != null) {
            experiment.values.putAll(params.values);
        }
    }

    /** The sampling rate the config server gives a toggle; none is given here, so null. */
    public Integer getLogRate() {
        return null;
    }

    /** The caching plan the config server gives a toggle; none is given here, so null. */
    public Integer getCachePlan() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allowed;
    }

    public boolean isAllow() {
        return allowed;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isEnabled() {
        return allowed;
    }

    public boolean enabled() {
        return allowed;
    }

    public boolean isOn() {
        return allowed;
    }

    @Override
    public ApolloParams getParams() {
        return experiment;
    }

    public ApolloParams getConfig() {
        return experiment;
    }

    @Override
    public Experiment getExperiment() {
        return experiment;
    }

    @Override
    public boolean a() {
        return allowed;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public ApolloParams c() {
        return experiment;
    }
}
