/*
 * Supplies a channel configuration as a JSON string through getName. buildConfig fills in fixed
 * values plus tunables read from params.b, each with a default. buildConfigJson then wraps that
 * object in an array under the key "l".
 */
package com.didi.sdk.push;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class DriverAdapter implements NamedItem {

    private static JSONObject buildConfig() {
        final k t = a_2.f("driver_push_sdk_multipoint");
        final i params = t.c();
        // The result of t.a() is only logged; the config is built whatever it returns.
        PushLog.debug("push-debug", "driver_push_sdk_multipoint->allow=" + t.a());
        try {
            JSONObject json = new JSONObject();
            json.put("name", "push_new_v2");
            json.put("type", PushItem.LoadType.LOAD_FROM_NAME);
            json.put("ver", "4");
            json.put("supportJni2", true);
            json.put("priority", 3);
            json.put("tls", true);
            json.put("port", 25641);
            // Each tunable takes the default shown when params.b has no value, for example
            // writeTimeout 10000 and heartBeatInterval 5.
            json.put("writeBufCheckRepeat", params.b("wb_chk_rep", Integer.valueOf(5000)));
            json.put("writeTimeout", params.b("w_timeout", Integer.valueOf(10000)));
            json.put("routeType", params.b("route_type", Integer.valueOf(1)));
            json.put("heartBeatInterval", params.b("hb_intvl", Integer.valueOf(5)));
            json.put("heartBeatRetryInterval", params.b("hb_r_intvl", Integer.valueOf(5)));
            json.put("confVersion", params.b("conf_ver", Integer.valueOf(0)));
            json.put("fluxMsgType", params.b("flux_msg_type", ""));
            return json;
        } catch (JSONException e) {
        }
        // Reached only when a put throws JSONException; the caller turns null into an empty
        // string.
        return null;
    }


    private static String buildConfigJson() {
        JSONObject config = buildConfig();
        if (config == null) {
            return "";
        }
        try {
            JSONArray array = new JSONArray();
            array.put(config);
            JSONObject json = new JSONObject();
            json.put("l", array);
            // Example shape: {"l":[{"name":"push_new_v2","ver":"4",...}]}, always with one
            // element.
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public String getName() {
        PushLog.debug("push-debug", "使用了Driver adapter逻辑");
        return buildConfigJson();
    }
}
