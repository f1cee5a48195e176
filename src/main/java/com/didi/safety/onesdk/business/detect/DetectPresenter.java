/*
 * A capture page's controller as the business drives it: it gets its view, starts the card's
 * capture, and is released when the card or the run ends.
 */
package com.didi.safety.onesdk.business.detect;

public interface DetectPresenter {
    void attachView(DetectView view);

    void start();

    void release();
}
