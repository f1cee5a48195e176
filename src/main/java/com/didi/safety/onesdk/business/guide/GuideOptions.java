/*
 * What a guide view is built for: the card it explains and whether the album may be used.
 */
package com.didi.safety.onesdk.business.guide;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public class GuideOptions {
    public GuideResponseResult.Card card;
    public boolean albumEnabled;
}
