/*
 * Drives the PhoneCallMonitor singleton through call states set on Robolectric's TelephonyManager
 * shadow, recording the listener's callbacks as strings. The tests that expect reports grant
 * READ_PHONE_STATE before starting; the last test denies it and expects nothing to be watched.
 * Because the monitor is a singleton, each test is followed by stopListening, so no registration
 * carries into the next test. The first test checks that a rung-then-answered call ends with
 * idle:true and an outgoing call with idle:false, and that stopping ends the reports. The second
 * checks that a second start does not double deliveries.
 */
package com.didichuxing.tracklib.component.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Calls during a ride, as the safe-ride tracker watches them through PhoneCallMonitor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneCallMonitorTest {

    /**
     * Each callback is reduced to a short string so the whole sequence can be compared with one
     * toString.
     */
    private final List<String> events = new ArrayList<>();
    private final PhoneCallListener rider = new PhoneCallListener() {
        @Override public void onRinging(String telephoneNum) { events.add("ringing"); }
        @Override public void onOffHook(String telephoneNum) { events.add("offhook"); }
        // The flag passed to onIdle is recorded, because it is what separates an answered incoming
        // call from an outgoing one.
        @Override public void onIdle(boolean isRinging) { events.add("idle:" + isRinging); }
    };

    /**
     * The same application context is passed to every start, stop and isInCall call.
     */
    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private ShadowTelephonyManager phone() {
        return Shadows.shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Setting the state on the shadow notifies registered listeners; idling the main looper runs
     * anything posted from that before the caller asserts.
     */
    private void call(int state) {
        phone().setCallState(state);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        // Runs even after a failed test, so the next test starts with no listener registered on
        // the singleton.
        PhoneCallMonitor.getInstance().stopListening(context());
    }

    @Test
    public void anAnsweredIncomingCallAndAnOutgoingCallAreToldApart() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PhoneCallMonitor monitor = PhoneCallMonitor.getInstance();
        monitor.startListening(context(), rider);
        ShadowLooper.idleMainLooper();
        // Registering delivers the current state first, as the system does.
        assertEquals("[idle:false]", events.toString());
        // The initial idle report is dropped so the later comparison covers only the simulated
        // calls.
        events.clear();

        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        // OFFHOOK is what isInCall reports as in a call; after IDLE it must be false again.
        assertTrue(monitor.isInCall(context()));
        call(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(monitor.isInCall(context()));
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        // Ringing, offhook, idle gives idle:true. The following offhook with no ringing before it
        // is an outgoing call, and its idle gives idle:false, so the earlier ring is not carried
        // over.
        assertEquals("[ringing, offhook, idle:true, offhook, idle:false]", events.toString());

        // After the ride ends nothing is reported any more.
        monitor.stopListening(context());
        // The ring after stopListening would be a sixth event; the count staying at 5 shows the
        // listener is gone.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(5, events.size());
    }

    @Test
    public void startingTwiceReportsEachCallOnce() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PhoneCallMonitor monitor = PhoneCallMonitor.getInstance();
        monitor.startListening(context(), rider);
        // Same listener, same context, a second time: the single ringing below shows the monitor
        // does not register it twice.
        monitor.startListening(context(), rider);
        ShadowLooper.idleMainLooper();
        events.clear();

        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals("[ringing]", events.toString());
    }

    @Test
    public void withoutThePhoneStatePermissionNothingIsWatched() {
        // With the permission denied, neither a callback nor an in-call state is expected, even
        // though the shadow still changes state.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        PhoneCallMonitor monitor = PhoneCallMonitor.getInstance();
        monitor.startListening(context(), rider);
        call(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(events.isEmpty());
        // isInCall also stays false here; RINGING alone is not reported as being in a call.
        assertFalse(monitor.isInCall(context()));
    }
}
