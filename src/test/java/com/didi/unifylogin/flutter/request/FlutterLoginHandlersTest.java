/*
 * Exercises several Flutter method-channel handlers directly under Robolectric. Each handler gets
 * a RecordingResult that keeps every reply in order. A handler is built from a context, a
 * MethodCall and the result, then run through handle() or a named method. Passkey answers go
 * straight to the callback objects used by the fetch and register handlers. Most replies are JSON
 * strings, so the tests parse them and check fields such as errno, session id and the credential
 * parts.
 */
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

    /**
     * Collects success values, error codes and a notImplemented marker in one list, so a test can
     * check how many replies came and in what order. An error adds only its code, not its message
     * or details.
     */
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
        // Passes a null argument map and calls createLoginSession directly instead of going
        // through handle().
        new CreateLoginSessionHandler(context, new MethodCall("createLoginSession", null), result)
                .createLoginSession();

        assertEquals(1, result.replies.size());
        JSONObject reply = new JSONObject((String) result.replies.get(0));
        assertTrue(reply.getBoolean("success"));
        // The reply's session id must equal the static LoginApiConfig.loginSessionId, so the
        // handler both stores the id there and echoes it; a non-empty value shows it was set.
        assertEquals(LoginApiConfig.loginSessionId, reply.getString("login_sessionid"));
        assertFalse(LoginApiConfig.loginSessionId.isEmpty());
    }

    @Test
    public void launchAppWithoutPackageNameRepliesFalse() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingResult result = new RecordingResult();
        // An empty argument map carries no package name, and the reply is plain Boolean false
        // rather than a JSON string.
        new LaunchAppHandler(context, new MethodCall("launchApp", Collections.emptyMap()), result).handle();

        assertEquals(Collections.singletonList(Boolean.FALSE), result.replies);
    }

    @Test
    public void openUrlWithAnErrnoAlwaysReplies() throws Exception {
        java.util.Map<String, Object> args = new java.util.HashMap<>();
        args.put("url", "https://example.com/help");
        // Both calls share the same url and errno arguments; only the context differs.
        args.put("errno", 0);
        RecordingResult opened = new RecordingResult();
        // With an activity context the url opens and the reply carries errno 0. With the
        // application context the reply still comes, but with errno -1.
        new OpenUrlHandler(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                new MethodCall("openUrl", args), opened).handle();
        RecordingResult notOpened = new RecordingResult();
        new OpenUrlHandler(RuntimeEnvironment.getApplication(), new MethodCall("openUrl", args), notOpened).handle();

        assertEquals(1, opened.replies.size());
        assertEquals(0, new JSONObject((String) opened.replies.get(0)).getInt("errno"));
        assertEquals(1, notOpened.replies.size());
        assertEquals(-1, new JSONObject((String) notOpened.replies.get(0)).getInt("errno"));
    }

    @Test
    public void passkeysAreUnavailableWhileEveryPasskeySwitchIsOff() {
        RecordingResult result = new RecordingResult();
        // With every passkey switch off, the check replies Boolean false exactly once.
        new CredentialCheckHandler(RuntimeEnvironment.getApplication(), new MethodCall("checkCredential", null), result).handle();

        assertEquals(Collections.singletonList(Boolean.FALSE), result.replies);
    }
    @Test
    public void aPasskeySignInAnswerRepliesItsAssertionAndAnAnswerWithoutOneAnError() throws Exception {
        RecordingResult result = new RecordingResult();
        PasskeyFetchHandler handler = new PasskeyFetchHandler(RuntimeEnvironment.getApplication(),
                new MethodCall("fetchPasskeys", new java.util.HashMap<String, String>()), result);
        // The callback carries session-1 into the reply and answers through the handler's result.
        PasskeyFetchCallback callback = new PasskeyFetchCallback("session-1", handler);
        // A full assertion has an id, a type and a response with clientDataJSON, authenticatorData
        // and signature. Each part is copied into the reply, with the id stored as credentialId.
        callback.onSuccess("{\"id\":\"cred-1\",\"type\":\"public-key\",\"response\":"
                + "{\"clientDataJSON\":\"cd\",\"authenticatorData\":\"ad\",\"signature\":\"sig\"}}");
        // An answer holding only an id has no response object, so the second reply is an error
        // JSON with errno -1 instead of an assertion.
        callback.onSuccess("{\"id\":\"cred-1\"}");

        JSONObject reply = new JSONObject((String) result.replies.get(0));
        assertEquals("session-1", reply.getString("sessionId"));
        assertEquals("cred-1", reply.getString("credentialId"));
        assertEquals("cd", reply.getString("clientDataJSON"));
        assertEquals("ad", reply.getString("authenticatorData"));
        assertEquals("sig", reply.getString("signature"));
        assertEquals(-1, new JSONObject((String) result.replies.get(1)).getInt("errno"));
    }

    @Test
    public void aPasskeyCreationAnswerRepliesItsAttestationWithTheUser() throws Exception {
        RecordingResult result = new RecordingResult();
        PasskeyRegisterHandler handler = new PasskeyRegisterHandler(RuntimeEnvironment.getApplication(),
                new MethodCall("registerPasskey", new java.util.HashMap<String, String>()), result);
        // Session id, user id and user name are given to the callback. The user id is passed as
        // the string 42.
        new PasskeyRegisterCallback("session-2", "42", "ana", handler).onSuccess("{\"id\":\"cred-2\",\"response\":"
                + "{\"clientDataJSON\":\"cd\",\"attestationObject\":\"att\"}}");

        JSONObject reply = new JSONObject((String) result.replies.get(0));
        // The string 42 from the callback is written into the reply as a number, so it is read
        // with getLong.
        assertEquals(42, reply.getLong("userId"));
        assertEquals("ana", reply.getString("userName"));
        assertEquals("cred-2", reply.getString("credentialId"));
        assertEquals("att", reply.getString("attestationObject"));
    }
}
