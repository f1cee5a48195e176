/*
 * A detect presenter as the business hands it to the capture page it makes (see BasePresenter):
 * the page attaches itself, starts and stops detection, feeds it analysed frames and the shutter.
 */
package com.didi.safety.onesdk.business.detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectHelper {
    void attach(DetectHost host, DetectView page);

    void start();

    void stop();

    void takePhoto();

    void onDetectResult(DetectResultBean result, byte[] frame, int width, int height);

    int[] getDetectTypes();
}
