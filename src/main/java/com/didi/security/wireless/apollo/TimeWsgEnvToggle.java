/*
 * Snapshots the remote toggle "wsg_time_wsgenv" into the JSON that ApolloManager saves for the
 * next start.
 */
package com.didi.security.wireless.apollo;

import com.didi.security.wireless.apollo.ApolloManager.ApolloToggle2;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle;

import org.json.JSONObject;

public class TimeWsgEnvToggle extends ApolloToggle2 {

    @Override
    public String getToggleKey() {
        return "wsg_time_wsgenv";
    }

    @Override
    protected String buildConfigJson() {
        // Stays null if building throws, and ApolloManager then skips the write.
        String configJson = null;
        try {
            JSONObject json = new JSONObject();
            ApolloToggle toggle = ApolloClient.getToggle(getToggleKey(), false);
            // An allowed toggle gives allow 1. With params it also copies five fields: missing
            // strings default to "", ints to 0 and rate to 0.0. Without params only allow 1 is
            // stored, and a disallowed or absent toggle gives just {"allow":0}.
            if (toggle != null && toggle.allow()) {
                json.put("allow", 1);
                ApolloParams params = toggle.getParams();
                if (params != null) {
                    json.put("event_type_keyword", params.getStringParam("event_type_keyword", ""));
                    json.put("wsgenv_time_threshold", params.getIntParam("wsgenv_time_threshold", 0));
                    json.put("field_time_threshold", params.getIntParam("field_time_threshold", 0));
                    json.put("field", params.getStringParam("field", ""));
                    json.put("rate", params.getDoubleParam("rate", 0.0));
                }
            } else {
                json.put("allow", 0);
            }

            configJson = json.toString();
        } catch (Throwable e) {

        }
        return configJson;
    }
}
