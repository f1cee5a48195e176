/*
 * Drives one trip-recording round trip through the bridge of a web view inside a bare activity.
 * The steps are hybrid init, a driverOut call, and then a closeCarRequest call whose dialog is
 * confirmed by clicking its submit button. After each step the main looper is idled, so work
 * posted to the main thread runs before the assertions. The recorder's state is read through the
 * proxy's singleton, so it is shared with anything else in the same process that uses that
 * instance.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.didi.onehybrid.container.FusionWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.facade.RecordingControllerProxy;
import app.startup.FusionInit;

/**
 * Trip recording through the H5 bridge: a page's driverOut starts the trip recorder
 * (RecordingControllerProxy, the SPI's AudioRecordingController); closeCarRequest while recording
 * asks the driver to confirm, and confirming stops the recording and answers statCode 0.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOutRecordingTest {

    @Test
    public void driverOutRecordsUntilTheDriverConfirmsTheEnd() {
        // Granted before any bridge call, so the recording start does not meet a missing
        // microphone permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // FusionInit runs first, before any web view exists; the test relies on it to set up the
        // hybrid container that the web view then uses.
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);

        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "driverOut", "[{}]", "cb-out");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecordingControllerProxy.getInstance().isRecording());

        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "closeCarRequest",
                "[{\"content\":\"End the trip recording?\",\"okButtonContent\":\"End\",\"cancelButtonContent\":\"Keep\"}]",
                "cb-close");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The confirm button is looked up by the flavor module's submit id, and clicking it stands
        // for the driver choosing the ok text sent in the request.
        Button submit = dialog.findViewById(com.didiglobal.flavor.R.id.submit_btn);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(RecordingControllerProxy.getInstance().isRecording());
        // The answer is the JavaScript last evaluated in the web view: a Fusion.callback call for
        // the id cb-close whose payload must hold statCode 0.
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-close\"") && answer.contains("\"statCode\":0"));
    }
}
