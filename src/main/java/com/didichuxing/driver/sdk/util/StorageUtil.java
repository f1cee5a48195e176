/*
 * A named folder under the app's storage root (StorageUtils.getRootDir), made when missing.
 */
package com.didichuxing.driver.sdk.util;

import java.io.File;

public final class StorageUtil {

    private StorageUtil() {
    }

    public static File getDir(String name) {
        File dir = new File(StorageUtils.getRootDir(null), name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
