/*
 * Checks ResourcePathUtil.getResourcePath against the root set through OneSdkManager.setAuthToken.
 * The path joins the root, oneSDK_resource_Android, a folder chosen by BIZ_TYPE, and the file
 * name.
 */
package com.didi.safety.onesdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.manager.OneSdkManager;

import org.junit.After;
import org.junit.Test;

/** Downloaded SDK resources live under the run's resource root, in a folder per kind of run. */
public class ResourcePathUtilTest {

    @After
    public void clear() {
        // The root is static state on OneSdkManager, so it is cleared after the test.
        OneSdkManager.setAuthToken(null);
    }

    @Test
    public void eachKindOfRunHasItsResourceFolder() {
        // With no root set, the result is null.
        assertNull(ResourcePathUtil.getResourcePath(BIZ_TYPE.TYPE_OCR, "scan.mp3"));
        OneSdkManager.setAuthToken("/data/res");
        assertEquals("/data/res/oneSDK_resource_Android/doorgod/scan.mp3",
                ResourcePathUtil.getResourcePath(BIZ_TYPE.TYPE_OCR, "scan.mp3"));
        assertEquals("/data/res/oneSDK_resource_Android/carFace/tip.mp3",
                ResourcePathUtil.getResourcePath(BIZ_TYPE.TYPE_CAR_FACE, "tip.mp3"));
        assertEquals("/data/res/oneSDK_resource_Android/oneFace/other.mp3",
                ResourcePathUtil.getResourcePath(BIZ_TYPE.TYPE_FACE, "other.mp3"));
        // TYPE_GLOBAL_FACE maps to no folder and gives null even with a root set.
        assertNull(ResourcePathUtil.getResourcePath(BIZ_TYPE.TYPE_GLOBAL_FACE, "tip.mp3"));
    }
}
