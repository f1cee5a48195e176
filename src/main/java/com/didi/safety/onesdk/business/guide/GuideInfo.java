/*
 * What a guide page shows before the capture (the face flow's guide view is one).
 */
package com.didi.safety.onesdk.business.guide;

public interface GuideInfo {
}
