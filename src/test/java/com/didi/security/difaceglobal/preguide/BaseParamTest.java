/*
 * Checks BaseParam's extra: getExtra returns a JSON string that starts from sdk_version, taken
 * from OneSdkManager, and holds each key passed to buildExtra, with a repeated key keeping its
 * latest value. The SDK version is static, so it is cleared after the test.
 */
package com.didi.security.difaceglobal.preguide;

import static org.junit.Assert.assertEquals;

import com.didi.safety.onesdk.manager.OneSdkManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** A face-check request's extra starts from the SDK version and gathers the keys added to it. */
public class BaseParamTest {

    @After
    public void clear() {
        OneSdkManager.setSdkVersion(null);
    }

    @Test
    public void addedKeysJoinTheCommonExtraAndALaterValueWins() throws Exception {
        OneSdkManager.setSdkVersion("5.2.0");
        BaseParam param = new BaseParam();
        param.buildExtra("q", "backup");
        param.buildExtra("q", "again");
        param.buildExtra("step", 2);
        JSONObject extra = new JSONObject(param.getExtra());
        assertEquals("5.2.0", extra.getString("sdk_version"));
        assertEquals("again", extra.getString("q"));
        assertEquals(2, extra.getInt("step"));
        // Three keys, sdk_version, q and step, because the second q replaced the first instead of
        // adding one.
        assertEquals(3, extra.length());
    }
}
