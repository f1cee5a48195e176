/*
 * Stand-in for the maker's WSG security backup (com.wsg.wsgbackup, absent): its device security
 * data is collected natively, which this build lacks, so it reports no backup info.
 */
package com.wsg.wsgbackup;

import android.content.Context;

public final class WsgBackup {
    private static Context appContext;

    private WsgBackup() {
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static String getBackupInfo(boolean encrypted) {
        return "";
    }
}
