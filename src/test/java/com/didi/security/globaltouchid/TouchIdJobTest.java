/*
 * Runs biometric authentication through the membership view model and checks three outcomes, each
 * chosen by how the shadowed BiometricManager is set before the call. A device that cannot
 * authenticate gives one result with code -1 and starts no activity. A model named in the config
 * toggle's block list is refused with sub-code 99 even though the device could authenticate. A
 * device that can authenticate opens GlobalBiometricActivity, and setting that page up ends the
 * run with one auth-failed result.
 */
package com.didi.security.globaltouchid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Looper;

import com.didi.global.fintech.membership.vm.BiometricVM;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.biometric.CheckBiometricInfo;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership's biometric check (the app's own start-up sets membership and OneSdk up) runs the
 * touch-id job: the device check, then the prompt page.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchIdJobTest {

    @After
    public void tearDown() {
        // ApolloClient toggles are static state, so a block list set in one test would still
        // refuse the device in the next test unless it is cleared here.
        ApolloClient.clear();
    }

    /**
     * Tests set the canAuthenticate answer or the authenticator type on this shadow to pick the
     * branch the device check takes.
     */
    private static ShadowBiometricManager biometrics(Application app) {
        return Shadow.extract(app.getSystemService(BiometricManager.class));
    }

    /**
     * The list comes back at once, so it holds only the results delivered before return; results
     * posted later appear after the main looper is idled. The lambda returns Unit because the
     * callback is a Kotlin function type.
     */
    private static List<BiometricVM.BiometricResult> authenticate(Application app) {
        OneSdk.init(app);
        List<BiometricVM.BiometricResult> results = new ArrayList<>();
        new BiometricVM(app).authenticate(r -> {
            results.add(r);
            return kotlin.Unit.INSTANCE;
        });
        return results;
    }

    @Test
    public void deviceWithoutStrongBiometricsIsUnavailable() {
        Application app = RuntimeEnvironment.getApplication();
        biometrics(app).setCanAuthenticate(false);
        List<BiometricVM.BiometricResult> results = authenticate(app);

        // Exactly one result: the device check fails and nothing else reports.
        assertEquals(1, results.size());
        assertEquals(-1, (int) results.get(0).getCode());
        assertEquals(ErrorCode.BIOMETRIC_UNAVAILABLE.message, results.get(0).getMessage());
        // No activity is started, because the prompt page comes only after the device check
        // passes.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void blacklistedModelIsRefusedBeforeTheDeviceIsAsked() {
        Application app = RuntimeEnvironment.getApplication();
        // OneSdk is initialized directly because this test calls BiometricChecker without going
        // through the view model.
        OneSdk.init(app);
        biometrics(app).setCanAuthenticate(true);
        ApolloParams params = new ApolloParams();
        // The model is the second entry after another name, so the refusal shows that a single
        // list entry is matched, not only the whole value.
        params.put("model_BlackList", "other," + Build.MODEL);
        ApolloClient.setToggle("OneSDK_biometric_auth", true, params);

        CheckBiometricInfo info = BiometricChecker.checkBiometricInfo(app);

        assertEquals(ErrorCode.BIOMETRIC_UNAVAILABLE.code, info.code);
        // Sub-code 99 separates the block-list refusal from the device's own unavailable answer,
        // since both share the same code.
        assertEquals(99, info.subCode);

        // With the toggle cleared, the device answer decides again: none enrolled maps to
        // BIOMETRIC_NOT_ENROLLED.
        ApolloClient.clear();
        biometrics(app).setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        assertEquals(ErrorCode.BIOMETRIC_NOT_ENROLLED.code, BiometricChecker.checkBiometricInfo(app).code);
    }

    @Test
    public void promptPageEndsTheRunWhenNoKeyCanBeHad() {
        Application app = RuntimeEnvironment.getApplication();
        biometrics(app).setCanAuthenticate(true);
        List<BiometricVM.BiometricResult> results = authenticate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalBiometricActivity.class.getName(), started.getComponent().getClassName());
        // The business code 80000 is what the view model handed to the SDK's parameters before
        // starting the page.
        assertEquals(80000, OneSdkManager.getSdkParam().bizCode);

        // No Android key store on this host: the presenter's "get cipher fail" path ends the run.
        GlobalBiometricActivity page = Robolectric.buildActivity(GlobalBiometricActivity.class, started).setup().get();
        // Idling runs the work the page posted to the main looper, which delivers the failure into
        // the results list.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertEquals(ErrorCode.BIOMETRIC_AUTH_FAILED.code, (int) results.get(0).getCode());
        // The code is the generic auth-failed one, so the cipher failure is seen only through the
        // subMessage prefix.
        assertTrue(results.get(0).getResult().optString("subMessage").startsWith("get cipher fail"));
    }
}
