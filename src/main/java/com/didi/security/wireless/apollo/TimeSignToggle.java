/*
 * Snapshots the remote toggle "wsg_time_sign" into the JSON that ApolloManager saves for the next
 * start.
 */
package com.didi.security.wireless.apollo;

import com.didi.security.wireless.apollo.ApolloManager.ApolloToggle2;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle;

import org.json.JSONObject;

public class TimeSignToggle extends ApolloToggle2 {

    @Override
    public String getToggleKey() {
        return "wsg_time_sign";
    }

    @Override
    protected String buildConfigJson() {
        // Stays null if building throws, and ApolloManager then skips the write.
        String configJson = null;
        try {
            JSONObject json = new JSONObject();
            ApolloToggle toggle = ApolloClient.getToggle(getToggleKey(), false);
            // An allowed toggle gives allow 1 plus threshold and rate, with missing params
            // defaulting to 0 and 0.0, e.g. {"allow":1,"sign_time_threshold":300,"rate":0.5}.
            // Otherwise the result is only {"allow":0}.
            if (toggle != null && toggle.allow()) {
                json.put("allow", 1);
                ApolloParams params = toggle.getParams();
                if (params != null) {
                    json.put("sign_time_threshold", params.getIntParam("sign_time_threshold", 0));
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
