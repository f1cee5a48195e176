/*
 * A card's guide page presenter as the business drives it: bound to the run and the card, shown,
 * told a picked album picture, released; and how long the guide (album) took.
 */
package com.didi.safety.onesdk.business.guide;

import android.net.Uri;

import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface GuidePresenter {
    void bind(BaseBusiness<?, ?> business, GuideResponseResult.Card card, int cardIndex, GuideView view);

    void show();

    void onAlbumResult(Uri uri);

    double getGuideDuration();

    void release();
}
