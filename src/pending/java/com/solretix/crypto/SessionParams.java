/*
 * Holds two integers and its own copy of a ParameterSpec, so later changes to the caller's spec do
 * not reach it.
 */
package com.solretix.crypto;

public final class SessionParams extends BaseParameters {
    public int primaryValue;
    public int secondaryValue;
    public ParameterSpec spec;

    public SessionParams(int primaryValue, int secondaryValue, ParameterSpec spec) {
        // The base class always gets false and null here; none of the constructor's values are
        // passed up.
        super(false, null);
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        // Keep a private copy of the supplied spec
        this.spec = new ParameterSpec(spec);
    }
}
