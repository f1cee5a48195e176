/*
 * Passes the event and flag unchanged to e_2.d, with no checks.
 */
package track;

import com.didichuxing.omega.sdk.corelink.node.e_2;

import event.Event2;

public class CoreNodeForwarder {
    public static void forward(Event2 event, boolean withGlob) {
        e_2.d(event, withGlob);
    }
}
