/*
 * Marks a navigation data directory as just updated: the downloaders (DataDownloader and its
 * enlarge-map callbacks) call refresh with the directory after writing a file into it, and the
 * directory's modification time is set to now.
 */
package com.fenrano.navigation.utils;

import java.io.File;

public final class EventReporter {
    private EventReporter() {
    }

    public static void refresh(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        if (dir.isDirectory()) {
            dir.setLastModified(System.currentTimeMillis());
        }
    }
}
