/*
 * The capture page as a detect presenter drives it: the card it shows, whether it captures by
 * itself, its shutter button, the frame and outline overlays, a status image and the page that
 * shows a capture for confirmation.
 */
package com.didi.safety.onesdk.business.detect;

import android.net.Uri;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface DetectView {
    GuideResponseResult.Card getCard();

    boolean isAutoCapture();

    void setCaptureButtonVisible(boolean visible);

    void setFrameVisible(boolean visible);

    void setFrameUrl(String url);

    void setOutlineUrl(String url);

    void setStatusImage(Uri uri);

    void showConfirmPage();
}
