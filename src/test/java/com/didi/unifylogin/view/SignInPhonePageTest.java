package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.MainActivity;
import com.didiglobal.fleet.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Start without a session: the splash page hands on to the login flow, which opens the login
 * pages' host at the phone page (its button, as the code page's, reads Next). Next sends the typed
 * number to the login server for a code; with
 * no login server to answer, the page stays and shows the network error. With a login server (the
 * login.server setting) that sends the code, the code page follows; its next signs in with the
 * number and the typed code (signInByCode). A refused code keeps the page with the server's
 * message; the accepted sign-in asks for the follow-up actions (none), the app's own login with
 * the sign-in's ticket and the signed-in number (fleet.server, here the same server) stores the
 * driver session with that number, and the app's login listener opens the fleet home page.
 */
// Own sandbox (instrumentedPackages): the language manager, which the driver login uses, keeps the
// first application of a process.
@Config(instrumentedPackages = {"com.didichuxing.driver.sdk.lang"})
@RunWith(RobolectricTestRunner.class)
public class SignInPhonePageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop();
        }
    }

    private static String answer(String path, String sent) {
        if (path.endsWith("/codeMT")) {
            return "{\"errno\":0,\"code_type\":0,\"prompt\":\"Code sent\",\"pattern\":{\"code_len\":4}}";
        } else if (path.endsWith("/signInByCode")) {
            return sent.contains("\"code\":\"2468\"") ? "{\"errno\":0,\"ticket\":\"ticket-7\",\"uid\":7,\"cell\":\"21987650000\"}"
                    : "{\"errno\":41001,\"error\":\"Wrong code\"}";
        } else if (path.endsWith("/loginAction")) {
            return "{\"errno\":0,\"actions\":[]}";
        } else if (path.startsWith("/login")) {
            return "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"token\":\"driver-token\",\"driver_info\":{\"token\":\"driver-token\"}}}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    /** The first activity of the given class started since the last look, or null. */
    private static Intent nextStarted(Class<?> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !type.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    /** Starts from the splash page, without a session, and opens the login pages it starts. */
    private static LoginHostActivity openFromSplash() {
        assertFalse(DriverLoginHelper.getInstance().hasValidSession());
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent started = nextStarted(LoginHostActivity.class);
        assertNotNull(started);
        assertEquals(LoginState.STATE_INPUT_PHONE.name(), started.getStringExtra(LoginHostActivity.EXTRA_STATE));
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void theRightCodeSignsTheDriverInAndOpensTheHomePageAWrongOneKeepsThePage() throws Exception {
        server = new LoginTestServer(SignInPhonePageTest::answer);
        System.setProperty("fleet.server", System.getProperty("login.server"));
        LoginHostActivity host = openFromSplash();
        InputPhoneFragmentV2 page = (InputPhoneFragmentV2) LoginTestServer.page(host);
        assertEquals("Next", ((TextView) page.getView().findViewById(R.id.btn_next)).getText().toString());
        ((EditText) page.getView().findViewById(R.id.et_phone)).setText("21987650000");
        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof VerifyCodeFragment);
        VerifyCodeFragment codePage = (VerifyCodeFragment) LoginTestServer.page(host);
        assertEquals("Code sent", codePage.getMessenger().getPrompt());
        assertEquals("Next", ((TextView) codePage.getView().findViewById(R.id.btn_next)).getText().toString());

        EditText code = codePage.getView().findViewById(R.id.login_unify_code_input);
        code.setText("1357");
        codePage.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertSame(codePage, LoginTestServer.page(host));
        assertFalse(host.isFinishing() || DriverLoginHelper.getInstance().hasValidSession());

        code.setText("2468");
        codePage.getView().findViewById(R.id.btn_next).performClick();
        Intent[] home = new Intent[1];
        LoginTestServer.waitFor(() -> (home[0] = nextStarted(MainActivity.class)) != null);
        assertNotNull(home[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertTrue(DriverLoginHelper.getInstance().hasValidSession());
        String signIn = server.requests.stream().filter(r -> r.startsWith("/passport/login/v5/signInByCode "))
                .reduce((first, last) -> last).get();
        assertTrue(signIn, signIn.contains("\"cell\":\"21987650000\"") && signIn.contains("\"code\":\"2468\"")
                && signIn.contains("\"code_type\":0"));
        assertEquals("21987650000", ConfigManager.getInstance().getPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
        assertNotNull(main.findViewById(com.didiglobal.fleet.R.id.main_activity_tab));
    }

    @Test
    public void theSplashOpensThePhonePageWhoseNextAsksTheLoginServerForACode() throws Exception {
        LoginHostActivity host = openFromSplash();
        InputPhoneFragmentV2 page = (InputPhoneFragmentV2) LoginTestServer.page(host);
        ((EditText) page.getView().findViewById(R.id.et_phone)).setText("11987654321");
        page.getView().findViewById(R.id.btn_next).performClick();

        String error = host.getString(R.string.login_unify_net_error);
        LoginTestServer.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(LoginTestServer.page(host) instanceof InputPhoneFragmentV2);
        assertEquals("11987654321", page.getMessenger().getPhone());
    }
}
