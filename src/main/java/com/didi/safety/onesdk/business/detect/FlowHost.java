/*
 * The run a capture page belongs to, as the page reaches it after a result is shown: back to a
 * step (the guide), an error reported and shown at a step, or the run finished.
 */
package com.didi.safety.onesdk.business.detect;

public interface FlowHost {
    void backToStep(int step);

    void reportError(int code);

    void showErrorAtStep(int code, int step);

    void finishFlow();
}
