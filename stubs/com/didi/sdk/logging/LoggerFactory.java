/*
 * Stand-in for the maker's logging SDK entry (com.didi.sdk.logging.LoggerFactory): init takes the
 * config, getLogger gives a named logger. With file logging on, lines at or above the config's
 * level go to logs/driver.log in the app's files, rolled over at the config's file size.
 */
package com.didi.sdk.logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LoggerFactory {
    private static volatile LoggerConfig config;
    private static volatile File logFile;

    private LoggerFactory() {
    }

    public static void init(Context context, LoggerConfig loggerConfig) {
        config = loggerConfig;
        if (context != null && loggerConfig != null && loggerConfig.isFileLogEnabled()) {
            File dir = new File(context.getFilesDir(), "logs");
            dir.mkdirs();
            logFile = new File(dir, "driver.log");
        }
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static Logger getLogger(String name, String subName) {
        return new Logger(name + "-" + subName);
    }

    static synchronized void append(int priority, String tag, String text) {
        File file = logFile;
        LoggerConfig current = config;
        if (file == null || current == null || priority < current.getFileLevel()) {
            return;
        }
        if (file.length() > current.getMaxFileSize()) {
            file.renameTo(new File(file.getPath() + ".1"));
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + " " + text + "\n");
        } catch (IOException ignored) {
            // the file log is best effort
        }
    }
}
