/*
 * The taps and events of a guide view, handed to its presenter.
 */
package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.net.Uri;

public interface GuideListener {
    void onGuideFinished();

    void onImageSelected(Uri uri, int orientation);

    void onClose();

    void onVolumeClick();

    void onStartShoot();

    void onAlbumClick(Activity activity);

    void onBusinessRedirectClick();
}
