package com.didi.unifylogin.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.didi.unifylogin.api.LoginApiConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterLoginHandlersTest {

    private static final class RecordingResult implements MethodChannel.Result {
        final List<Object> replies = new ArrayList<>();

        @Override
        public void success(Object result) {
            replies.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replies.add(errorCode);
        }

        @Override
        public void notImplemented() {
            replies.add("notImplemented");
        }
    }

    @Test
    public void createLoginSessionStoresAndRepliesTheSessionId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingResult result = new RecordingResult();
        new CreateLoginSessionHandler(context, new MethodCall("createLoginSession", null), result)
                .createLoginSession();

        assertEquals(1, result.replies.size());
        JSONObject reply = new JSONObject((String) result.replies.get(0));
        assertTrue(reply.getBoolean("success"));
        assertEquals(LoginApiConfig.loginSessionId, reply.getString("login_sessionid"));
        assertFalse(LoginApiConfig.loginSessionId.isEmpty());
    }

    @Test
    public void launchAppWithoutPackageNameRepliesFalse() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingResult result = new RecordingResult();
        new LaunchAppHandler(context, new MethodCall("launchApp", Collections.emptyMap()), result).handle();

        assertEquals(Collections.singletonList(Boolean.FALSE), result.replies);
    }

    @Test
    public void passkeysAreUnavailableWhileEveryPasskeySwitchIsOff() {
        RecordingResult result = new RecordingResult();
        new CredentialCheckHandler(RuntimeEnvironment.getApplication(), new MethodCall("checkCredential", null), result).handle();

        assertEquals(Collections.singletonList(Boolean.FALSE), result.replies);
    }
}
