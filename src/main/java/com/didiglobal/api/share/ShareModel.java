/*
 * A share request from a web page: one channel per share target, each with its type (such as
 * shareFacebook or shareSMS) and what to share there.
 */
package com.didiglobal.api.share;

import java.io.Serializable;
import java.util.List;

public class ShareModel implements Serializable {
    public List<ChannelModel> channelModels;

    /** The model a page sends as JSON ({"channelModels": [{"type": ..., "data": {...}}]}); null if unreadable. */
    public static ShareModel fromJson(org.json.JSONObject json) {
        try {
            return new com.google.gson.Gson().fromJson(json.toString(), ShareModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class ChannelModel implements Serializable {
        public String type;
        public ChannelData data;
    }

    public static class ChannelData implements Serializable {
        public String share_title;
        public String share_url;
        public String share_content;
        public String icon;
        public String phone;
    }
}
