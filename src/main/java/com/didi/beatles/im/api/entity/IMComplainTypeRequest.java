/*
 * Builds the command 342 request for a session. The session id goes in a nested Body, and the city
 * id and bundle identifier sit at top level. The second constructor also hands a channel id to the
 * base request.
 */
package com.didi.beatles.im.api.entity;

import com.didi.beatles.im.IMAppContextHolder;
import com.didichuxing.security.safecollector.LocationConfigHolder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMComplainTypeRequest extends IMBaseRequest {

    private static final int CMD = 342;

    public Body body;

    public String city_id;

    public String bundleidentifier;

    public IMComplainTypeRequest(long session_id, String city_id) {
        super(CMD);
        body = new Body();
        // The long session id is stored as its decimal text, so 42 becomes "42".
        body.session_id = "" + session_id;
        this.city_id = city_id;
        this.bundleidentifier = LocationConfigHolder
                .getBundleIdentifier(IMAppContextHolder.getContext());
    }

    public IMComplainTypeRequest(int channelId, long session_id, String city_id) {
        super(CMD, channelId);
        body = new Body();
        body.session_id = "" + session_id;
        this.city_id = city_id;
        this.bundleidentifier = LocationConfigHolder
                .getBundleIdentifier(IMAppContextHolder.getContext());
    }

    public static class Body implements Serializable {

        @SerializedName("session_id")
        public String session_id;
    }


}
