/*
 * Holds the token, user info, language and a JSON extra string for one request, and is
 * Serializable so it can be passed whole. The extra starts from ExtraUtils.createExtra with the
 * SDK version. Each buildExtra call parses it, merges the new keys and writes the text back.
 */
package com.didi.security.difaceglobal.preguide;

import androidx.annotation.Keep;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.dfbasesdk.utils.ExtraUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@Keep
public class BaseParam implements Serializable {

    public String token;
    public String userInfo;

    private String extra = ExtraUtils.createExtra(OneSdkManager.getSdkVersion());
    public String language;

    /**
     * Wraps the single pair in a map so both overloads share one merge path.
     */
    public void buildExtra(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        buildExtra(params);
    }

    public void buildExtra(Map<String, Object> params) {
        JSONObject common = null;
        try {
            // If extra is not valid JSON, the catch starts from an empty object, so earlier
            // content is dropped rather than kept.
            common = new JSONObject(extra);
        } catch (Exception e) {
            LogUtils.logException(e);
            common = new JSONObject();
        }
        try {
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                // A key already present is overwritten. If a put throws, the entries put before it
                // are kept and the rest are skipped.
                common.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // Reassigned even after a failed put, so extra always holds the serialized result of this
        // merge.
        extra = common.toString();
    }

    public String getExtra() {
        return extra;
    }

    public String getLanguage() {
        return language;
    }

    public String getToken() {
        return token;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
