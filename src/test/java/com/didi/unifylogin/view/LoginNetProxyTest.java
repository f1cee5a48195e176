/*
 * Both clients send through LoginTestServer, whose reply function gives signInByPassword 41002 and
 * every other path errno 0. Each call hands its result to a callback made by into, which stores
 * the parsed content or the IOException in an AtomicReference, and the test waits for that
 * reference to be set. The recorded requests then show the path and body that went out. The proxy
 * call is checked first, so its request is index 0 and the RPC client's is index 1.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.login.net.LoginNetProxy;
import app.login.net.LoginRpcClient;

import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's login clients: LoginNetProxy prepares each param (language) before it goes to the
 * login server, LoginRpcClient sends its numbered second-phone request to the same path as the
 * proxy's querySecondPhone; both hand the server's reply to the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNetProxyTest {

    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Either outcome fills the reference and ends the wait. An IOException stored there makes the
     * later cast to the response type throw, so a network failure still fails the test.
     */
    private static <T> RpcCallbacks.Callback<T> into(AtomicReference<Object> result) {
        return new RpcCallbacks.Callback<T>() {
            @Override
            public void onSuccess(RpcResponse<T> response) {
                result.set(response.getContent());
            }

            @Override
            public void onFailure(RpcCall call, IOException e) {
                result.set(e);
            }
        };
    }

    @Test
    public void requestsGoPreparedToTheLoginServerAndRepliesComeBack() throws Exception {
        // A non-zero errno shows that the proxy hands back the server's own reply rather than
        // treating it as a failure.
        server = new LoginTestServer((path, sent) -> path.endsWith("/signInByPassword")
                ? "{\"errno\":41002,\"error\":\"captcha\"}" : "{\"errno\":0}");
        Context context = RuntimeEnvironment.getApplication();

        AtomicReference<Object> signIn = new AtomicReference<>();
        // The 3 given to the param shows up in the body as "scene":3.
        new LoginNetProxy(context).signInByPassword(new SignInByPasswordParam(context, 3), into(signIn));
        LoginTestServer.waitFor(() -> signIn.get() != null);
        assertEquals(41002, ((SignInByPasswordResponse) signIn.get()).errno);
        String sent = server.requests.get(0);
        // The presence of a "lang" key shows that the proxy prepared the param before sending it.
        assertTrue(sent, sent.startsWith("/passport/login/v5/signInByPassword ") && sent.contains("\"lang\":")
                && sent.contains("\"scene\":3"));

        AtomicReference<Object> query = new AtomicReference<>();
        // The same callback adapter is used for the RPC client's second-phone request.
        new LoginRpcClient(context).secondPhone(new SecondPhoneParam(context, 55), into(query));
        LoginTestServer.waitFor(() -> query.get() != null);
        assertEquals(0, ((SecondPhoneResponse) query.get()).errno);
        // The RPC client's request reaches querySecondPhone, the same path the proxy uses.
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/querySecondPhone "));
    }
}
