/*
 * File helpers: getFile defers to AnalysisHelper, and calculateSize totals the bytes stored under
 * a path.
 */
package com.didichuxing.omega.sdk.common.utils;

import android.annotation.TargetApi;
import android.content.Context;

import androidx.annotation.Nullable;

import com.didichuxing.omega.sdk.analysis.AnalysisHelper;

import java.io.File;
import java.util.LinkedList;

public class FileUtils {

    public static File getFile(Context context, @Nullable String str) {
        return AnalysisHelper.getFile(context, str);
    }

    @TargetApi(9)
    public static long calculateSize(File file) {
        long size = 0;
        try {
            if (!file.exists()) {
                return 0;
            }
            if (!file.isDirectory()) {
                size = file.length();
            } else {
                // Explicit stack walk instead of recursion: each directory popped adds its files'
                // lengths and pushes its subdirectories.
                LinkedList<File> list = new LinkedList<File>();
                list.push(file);
                while (!list.isEmpty()) {
                    File[] files = list.pop().listFiles();
                    // listFiles returns null for unreadable or vanished directories; those are
                    // skipped and count as zero.
                    if (files == null) {
                        continue;
                    }
                    for (File f : files) {
                        if (!f.isDirectory()) size += f.length();
                        else list.push(f);
                    }
                }
            }
        } catch (Exception ex) {
            // On an exception the size summed so far is returned, not an error.
            ex.printStackTrace();
        }
        return size;
    }
}
