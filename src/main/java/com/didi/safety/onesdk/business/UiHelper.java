/*
 * The liveness page states of a face run as the detection reports them (3: collecting again,
 * 4: collection done): the last state and its extra, for the run's page.
 */
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

public class UiHelper {
    private int state;
    private JSONObject extra;

    public void sendState(int state, JSONObject extra) {
        this.state = state;
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
