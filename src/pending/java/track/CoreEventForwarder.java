/*
 * Passes the event and flag straight to e_2.d, adding nothing.
 */
package track;

import com.didichuxing.omega.sdk.corelink.node.e_2;

import event.Event2;

public class CoreEventForwarder {
    public static void forward(Event2 ev, boolean withGlob) {
        e_2.d(ev, withGlob);
    }
}
