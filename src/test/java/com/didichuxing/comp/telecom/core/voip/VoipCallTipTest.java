/*
 * Creates a VoipAudioCall from a RoomInfo, moves it through states with setState and
 * setNetworkLost, and reads getTipText after each step. Constructing the call makes it
 * CallManager's current call, and END_CALL clears it, so each test ends its call. VoipManager is
 * initialised with the application before any call is made and reset with nulls afterwards.
 */
package com.didichuxing.comp.telecom.core.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.didichuxing.comp.telecom.core.CallManager;
import com.didichuxing.comp.telecom.core.CallRole;
import com.didichuxing.comp.telecom.core.CallState;
import com.didichuxing.comp.telecom.core.R;
import com.didichuxing.comp.telecom.core.VoipManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.ranges.LongRange;

/** The status line on top of a call follows the call: notice, ringing text, network loss, duration, end. */
@RunWith(RobolectricTestRunner.class)
public class VoipCallTipTest {

    @After
    public void leaveVoipUninitialised() {
        VoipManager.getInstance().init(null, null);
    }

    private static VoipAudioCall call(RoomInfo.Notice notice) {
        // The seventh argument is the room's ringing text and the last one is its notice; the call
        // is always made by the caller's side.
        RoomInfo room = new RoomInfo("o1", "app1", "br", "Ana", null, null, "Calling Ana", notice);
        return new VoipAudioCall(new VoipCallModel("c1", room), CallRole.CALL_MAKER);
    }

    @Test
    public void theTipFollowsTheCallFromRingingToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        VoipManager.getInstance().init(app, null);

        VoipAudioCall call = call(null);
        assertSame(call, CallManager.getInstance().getCurrentCall());
        call.setState(CallState.OUTGOING_CALL);
        assertEquals("Calling Ana", call.getTipText());

        // A lost network replaces the ringing text with the network message; the flag is cleared
        // again before the next state.
        call.setNetworkLost(true);
        assertEquals(app.getString(R.string.GDriver_IBT_Your_network_EfMe), call.getTipText());
        call.setNetworkLost(false);

        call.setState(CallState.IN_CALL);
        // In a call the tip is the elapsed time, which is still 00:00 right after the state
        // change.
        assertEquals("00:00", call.getTipText());

        call.setState(CallState.END_CALL);
        assertEquals(app.getString(R.string.GDriver_IBT_End_of_FFpF), call.getTipText());
        assertNull(CallManager.getInstance().getCurrentCall());
    }

    @Test
    public void aNoticeInItsShowRangeTakesThePlaceOfTheRingingText() {
        VoipManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        // The notice's range starts at 0, so it applies as soon as the call rings and replaces the
        // room's ringing text.
        VoipAudioCall call = call(new RoomInfo.Notice("Driver is near", new LongRange(0, 30), 0));
        call.setState(CallState.OUTGOING_CALL);
        assertEquals("Driver is near", call.getTipText());

        // Once answered the notice gives way to the duration.
        call.setState(CallState.IN_CALL);
        assertEquals("00:00", call.getTipText());
        // Ending the call clears it from CallManager, so the next test starts without a current
        // call.
        call.setState(CallState.END_CALL);
    }
}
