/*
 * Stand-in for FileUtils of the maker's map SDK (com.didi.hawaii.utils, not available): delete a
 * file or a directory tree, and copy a file or a directory's contents into a directory.
 */
package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file, or the directory with everything in it; false if anything is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Copies src into the directory destDir: a file keeps its name there; a directory has its
     * contents copied in, recursively. Existing files are replaced.
     */
    public static boolean copy(File src, File destDir) {
        if (src == null || destDir == null || !src.exists()) {
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        try {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                boolean ok = true;
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            ok &= copy(child, new File(destDir, child.getName()));
                        } else {
                            Files.copy(child.toPath(), new File(destDir, child.getName()).toPath(),
                                    StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
                return ok;
            }
            Files.copy(src.toPath(), new File(destDir, src.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
