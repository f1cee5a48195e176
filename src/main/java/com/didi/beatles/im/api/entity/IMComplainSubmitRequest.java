/*
 * Builds the command 340 request that submits a complaint about a session. It carries the
 * complained-about name, chosen type ids, remarks and message contents in a nested Body, and the
 * city id and bundle identifier at top level. Both constructors fill the same fields; the second
 * also passes a channel id to the base request.
 */
package com.didi.beatles.im.api.entity;

import com.didi.beatles.im.IMAppContextHolder;
import com.didichuxing.security.safecollector.LocationConfigHolder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

// 340接口 提交投诉信息
public class IMComplainSubmitRequest extends IMBaseRequest {

    private static final int CMD = 340;

    public String city_id;
    public String bundleidentifier;
    public Body body;

    public IMComplainSubmitRequest(long session_id, String city_id, String complainted_name,
                                   List<Integer> type, String remarks,
                                   List<IMComplainMsgInfo> contents) {
        super(CMD);
        body = new Body();
        // The numeric session id is stored as its decimal text, so 12345 becomes "12345".
        body.session_id = "" + session_id;
        body.complainted_name = complainted_name;
        body.type = type;
        body.contents = contents;
        body.remarks = remarks;
        this.city_id = city_id;
        // The bundle identifier is looked up once, at construction, from the application context
        // held by IMAppContextHolder.
        this.bundleidentifier = LocationConfigHolder
                .getBundleIdentifier(IMAppContextHolder.getContext());
    }

    public IMComplainSubmitRequest(int channelId, long session_id, String city_id, String complainted_name,
                                   List<Integer> type, String remarks,
                                   List<IMComplainMsgInfo> contents) {
        super(CMD, channelId);
        body = new Body();
        body.session_id = "" + session_id;
        body.complainted_name = complainted_name;
        body.type = type;
        body.contents = contents;
        body.remarks = remarks;
        this.city_id = city_id;
        this.bundleidentifier = LocationConfigHolder
                .getBundleIdentifier(IMAppContextHolder.getContext());
    }

    /**
     * Each field's key name is fixed by its SerializedName annotation, so renaming a field does
     * not change the key.
     */
    public static class Body implements Serializable {

        @SerializedName("session_id")
        public String session_id;

        @SerializedName("complainted_name")
        public String complainted_name;

        @SerializedName("type")
        public List<Integer> type;

        @SerializedName("remarks")
        public String remarks;

        @SerializedName("contents")
        public List<IMComplainMsgInfo> contents;
    }


}
