/*
 * Drives the telecom call page through the app's push entry. MessageProxy.show parses a push,
 * starts VoipBusinessActivity and leaves a VoipAudioCall as CallManager's current call. The tests
 * then tap the page's buttons and check both the call's state and the platform AudioManager.
 * Others hide the page and follow the float window or the permission dialog that appears instead.
 * The current call, the float window, the overlay setting and VoipManager outlive a single test,
 * so each test ends by resetting all four.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.comp.telecom.biz.R;
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.FloatWindowHelper;
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.viewholder.CallingViewHolder;
import com.didichuxing.comp.telecom.core.CallManager;
import com.didichuxing.comp.telecom.core.CallState;
import com.didichuxing.comp.telecom.core.VoipManager;
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall;

import java.util.concurrent.TimeUnit;

import app.ui2.MessageProxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * A VoIP push of an incoming call opens the call page: the callee answers, mutes, puts the call on
 * the speaker and hangs up; a page hidden during the call leaves a float window that opens it again.
 */
// its own sandbox: pages stopped here send the app to the background, which every application
// that earlier tests of a shared sandbox registered with the one ActivityStateManager still hears
@Config(instrumentedPackages = {"com.didichuxing.comp.telecom"})
@RunWith(RobolectricTestRunner.class)
public class VoipCallPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endCallAndWindow() {
        // A call still ringing or in progress would remain the current call in the next test, so
        // it is hung up here.
        if (CallManager.getInstance().getCurrentCall() instanceof VoipAudioCall) {
            ((VoipAudioCall) CallManager.getInstance().getCurrentCall()).hangUp();
        }
        // The window is dismissed and the overlay permission set back to denied, the state the
        // permission-dialog test starts from.
        FloatWindowHelper.dismissCallingWindow();
        ShadowSettings.setCanDrawOverlays(false);
        VoipManager.getInstance().init(null, null);
    }

    private ActivityController<VoipBusinessActivity> pushCall(String callId) {
        // The push body carries the call id, the caller's name and the ringing tip; show starts
        // the activity rather than returning it, so the intent is taken from the application's
        // started-activity queue.
        MessageProxy.getInstance().show(app, "{\"call_id\":\"" + callId + "\",\"nick_name\":\"Ana\",\"incoming_tip\":\"Ana is calling\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoipBusinessActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the page is on screen before any click.
        return Robolectric.buildActivity(VoipBusinessActivity.class, intent).setup();
    }

    @Test
    public void aPushedCallIsAnsweredSwitchedAndHungUpOnThePage() {
        VoipBusinessActivity page = pushCall("c7").get();
        VoipAudioCall call = (VoipAudioCall) CallManager.getInstance().getCurrentCall();
        assertEquals(CallState.INCOME_RINGING, call.getState());
        assertEquals("Ana", ((TextView) page.findViewById(R.id.nickName)).getText().toString());
        // The tip is read after a second of main-looper time, which lets the page's delayed
        // updates run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView tip = page.findViewById(R.id.voip_call_tip);
        assertEquals("Ana is calling", tip.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btAnswer).getVisibility());
        // Before answering, the answer button shows and the mic and speaker controls are
        // invisible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.deviceOptionFrame).getVisibility());

        page.findViewById(R.id.btAnswer).performClick();
        assertEquals(CallState.IN_CALL, call.getState());
        assertEquals(View.GONE, page.findViewById(R.id.btAnswer).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.deviceOptionFrame).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After answering, the tip counts the call's duration; one second of looper time gives a
        // value such as 00:00 or 00:01, so the pattern accepts any single digit.
        assertTrue(tip.getText().toString().matches("00:0\\d"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        page.findViewById(R.id.switchMicBt).performClick();
        // One click on the mic control mutes: the call's mic is closed and the system microphone
        // is muted too.
        assertFalse(call.isMicOpened());
        assertTrue(audio.isMicrophoneMute());
        page.findViewById(R.id.switchSoundBt).performClick();
        // The speaker control sets audio route 3 on the call and turns the system speakerphone on.
        assertEquals(Integer.valueOf(3), call.getAudioRoute());
        assertTrue(audio.isSpeakerphoneOn());

        page.findViewById(R.id.btHangUp).performClick();
        assertEquals(CallState.END_CALL, call.getState());
        // Hanging up restores both system audio settings changed above.
        assertFalse(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The page finishes only after a second of looper time, not on the click itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void hidingWithoutTheWindowPermissionAsksForItAndCancelKeepsThePage() {
        ActivityController<VoipBusinessActivity> controller = pushCall("c9");
        // No overlay permission is granted in this test, so hiding cannot show a float window and
        // the page opens a dialog instead.
        controller.get().findViewById(R.id.hideBtn).performClick();
        ShadowLooper.idleMainLooper();

        androidx.fragment.app.DialogFragment dialog = null;
        // The dialog is a DialogFragment on the page's fragment manager; the last one found is
        // kept.
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                dialog = (androidx.fragment.app.DialogFragment) f;
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // The cancel button is found by its text, taken from the core module's string resource.
        String cancel = app.getString(com.didichuxing.comp.telecom.core.R.string.Global_Driver_anzhuo_10_location_Cancel_aqJV);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getDialog().getWindow().getDecorView().findViewsWithText(found, cancel, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();

        // After cancel the dialog is either gone or no longer showing, and the page stays open.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aHiddenPageLeavesAFloatWindowThatOpensItAgain() {
        // With the overlay permission granted, hiding finishes the page and leaves the float
        // window behind.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VoipBusinessActivity> controller = pushCall("c8");
        VoipAudioCall call = (VoipAudioCall) CallManager.getInstance().getCurrentCall();
        controller.get().findViewById(R.id.hideBtn).performClick();
        assertTrue(controller.get().isFinishing());
        // Takes the finished page through to destroy, so the window is checked with no page alive.
        controller.pause().stop().destroy();

        CallingViewHolder window = FloatWindowHelper.getCallingWindow();
        assertNotNull(window);
        window.getView().performClick();
        // Tapping the window starts the page again for the same call id.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals("c8", again.getStringExtra(VoipBusinessActivity.EXTRA_CALL_ID));

        call.hangUp();
        // Hanging up also removes the window.
        assertNull(FloatWindowHelper.getCallingWindow());
    }

    @Test
    public void theFloatWindowOfAnEndedCallOpensNoPage() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VoipBusinessActivity> controller = pushCall("c6");
        VoipAudioCall call = (VoipAudioCall) CallManager.getInstance().getCurrentCall();
        controller.get().findViewById(R.id.hideBtn).performClick();
        controller.pause().stop().destroy();
        // The window is held before the hang-up, because after it FloatWindowHelper no longer
        // returns one.
        CallingViewHolder window = FloatWindowHelper.getCallingWindow();

        call.hangUp();
        window.getView().performClick();
        // A tap on the window of an ended call starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
