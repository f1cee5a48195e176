package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.fleet.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Start without a session: the splash page hands on to the login flow, which opens the login
 * pages' host at the phone page. Next sends the typed number to the login server for a code; with
 * no login server to answer, the page stays and shows the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPhonePageTest {

    @Test
    public void theSplashOpensThePhonePageWhoseNextAsksTheLoginServerForACode() throws Exception {
        assertTrue(!DriverLoginHelper.getInstance().hasValidSession());
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !LoginHostActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(LoginState.STATE_INPUT_PHONE.name(), started.getStringExtra(LoginHostActivity.EXTRA_STATE));

        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InputPhoneFragmentV2 page = (InputPhoneFragmentV2) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) page.getView().findViewById(R.id.et_phone)).setText("11987654321");
        page.getView().findViewById(R.id.btn_next).performClick();

        String error = host.getString(R.string.login_unify_net_error);
        for (int i = 0; i < 200 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InputPhoneFragmentV2);
        assertEquals("11987654321", page.getMessenger().getPhone());
    }
}
