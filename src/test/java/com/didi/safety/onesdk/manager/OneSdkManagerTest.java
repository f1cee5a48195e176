/*
 * Exercises the static state of OneSdkManager. An exit passes through the interceptor before
 * reaching the result callback, which then fires once and is cleared. buildApiUrl and buildHostUrl
 * join paths onto the base URL. Every setting lives on the class itself, so the @After method
 * resets each one to keep tests apart.
 */
package com.didi.safety.onesdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A run's end: the interceptor sees the result first, then the caller gets it once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSdkManagerTest {

    @After
    public void clear() {
        OneSdkManager.setSdkParam(null);
        OneSdkManager.setResultCallback(null);
        OneSdkManager.setInterceptor(null);
        OneSdkManager.setSuppressToast(false);
        OneSdkManager.setBaseUrl(null);
    }

    @Test
    public void exitGoesThroughTheInterceptorToTheCallerOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneSdkManager.init(app);
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_GLOBAL_OCR;
        param.oneId = "one-1";
        OneSdkManager.setSdkParam(param);
        OneSdkManager.setSuppressToast(true);
        List<CollectResult> results = new ArrayList<>();
        OneSdkManager.setResultCallback(results::add);
        Runnable[] held = new Runnable[1];
        // The interceptor keeps the proceed runnable instead of running it, so delivery waits
        // until the test calls it.
        OneSdkManager.setInterceptor((code, data, proceed) -> held[0] = proceed);

        JSONObject data = new JSONObject().put("k", "v");
        OneSdkManager.exitAndCallback(ErrorCode.USER_CANCEL, data);
        ShadowLooper.idleMainLooper();
        // The list is still empty after idling, because nothing reaches the caller before proceed
        // runs.
        assertTrue(results.isEmpty());

        held[0].run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        CollectResult result = results.get(0);
        assertEquals(ErrorCode.USER_CANCEL.code, result.code);
        assertEquals("one-1", result.oneId);
        // source comes back as the string "0" and oneId comes from the OneSdkParam set above. The
        // JSON data is passed through as result.
        assertEquals("0", result.source);
        assertEquals("v", result.result.getString("k"));
        assertNull(OneSdkManager.getBusinessCallback());

        // The callback was used up: a later result reaches no one.
        OneSdkManager.notifyResult(ErrorCode.SUCCESS, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
    }

    @Test
    public void pathsJoinOntoABaseEndingInASlash() {
        OneSdkManager.setBaseUrl("http://127.0.0.1:8080/api");
        // "/v1/x" and "v1/x" both yield the base followed by /v1/x. A single slash separates base
        // and path whether or not the path starts with one.
        assertEquals("http://127.0.0.1:8080/api/v1/x", OneSdkManager.buildApiUrl("/v1/x"));
        assertEquals("http://127.0.0.1:8080/api/v1/x", OneSdkManager.buildHostUrl("v1/x"));
        // An empty path gives null rather than the bare base.
        assertNull(OneSdkManager.buildApiUrl(""));
        OneSdkManager.setBaseUrl(null);
        // With the base cleared, a built-in default host is used instead.
        assertEquals("https://api-sec.example/a", OneSdkManager.buildApiUrl("a"));
    }
}
