/*
 * Removes the fixed set of captured image files from a directory. Each name is tried in turn.
 */
package com.didi.security.difaceglobal.appeal;

import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.File;

public class AppealFileCleaner {

    private AppealFileCleaner() {
    }

    public static void deleteCapturedImages(File saveDir) {
        String[] images = new String[]{
                "driver_qr.jpg", "driver_license.jpg", "RG_front.jpg",
                "RG_back.jpg", "cdr.jpg", "cdt.jpg",
                "passport.jpg", "face.jpg"};
        for (String imgName : images) {
            File f = new File(saveDir, imgName);
            // delete returns false for a file that is missing or cannot be removed; this is only
            // logged and the loop moves on.
            boolean ok = f.delete();
            LogUtils.debug("del " + imgName + " ok? " + ok);
        }
    }

}
