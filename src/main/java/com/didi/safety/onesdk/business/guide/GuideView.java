/*
 * A card's guide page as its presenter drives it: built on the activity, its texts and images,
 * colours, volume and album buttons, the redirect link, the user guide pictures and a picked
 * album picture.
 */
package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.net.Uri;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface GuideView {
    void setGuideListener(GuideListener listener);

    void initViews(Activity activity, GuideOptions options);

    void applyViewColor(GuideResponseResult.ViewColor viewColor);

    void setCertificateType(String certificateType);

    void setRequireTitle(String requireTitle);

    void setRequireDetail(String requireDetail);

    void loadExampleImage(String exampleImage);

    void loadOutlineImage(String outlineImage);

    void setHint(String hint);

    void setAlbumVisible(boolean visible);

    void showBusinessRedirect(String content);

    boolean isVolumeVisible();

    void setVolumeVisible(boolean visible);

    void setVolumeOn(boolean on);

    void showGuide(boolean show);

    void showUserGuide(boolean show);

    void setFlashlightState(boolean on);

    void onImageSelected(Uri uri, int orientation);
}
