/*
 * Combines three checks into one lane-optimisation answer, behind a double-checked lazy singleton.
 */
package com.example.compapollovisitor.business;

public class HawaiiLaneOptOuterApollo {

    private static volatile HawaiiLaneOptOuterApollo instance;

    public static HawaiiLaneOptOuterApollo getInstance() {
        if (instance == null) {
            synchronized (HawaiiLaneOptOuterApollo.class) {
                if (instance == null) {
                    instance = new HawaiiLaneOptOuterApollo();
                }
            }
        }
        return instance;
    }

    public boolean enable() {
        // The checks short-circuit from left to right, so if isOptNavCard is false,
        // HawaiiLaneOptInternalApollo.getInstance is never called and that singleton is not
        // created by this call.
        return HawaiiUIRevisionApollo.getInstance().isOptNavCard()
                && HawaiiLaneOptInternalApollo.getInstance().allow()
                && HawaiiLaneOptInternalApollo.getInstance().isOptLane();
    }
}
