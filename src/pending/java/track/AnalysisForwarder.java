/*
 * Hands an event straight to h_2.c, with no checks of its own.
 */
package track;

import com.didichuxing.omega.sdk.analysis.h_2;

import event.Event2;

public class AnalysisForwarder {
    public static void sendToAnalysis(Event2 event) {
        h_2.c(event);
    }
}
