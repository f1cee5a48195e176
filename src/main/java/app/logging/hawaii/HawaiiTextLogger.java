/*
 * Routes text log lines to a cached logger when HawaiiLogSwitch is on, otherwise to a rolling
 * file; logMessage and logRaw always use that file.
 */
package app.logging.hawaii;

import android.text.TextUtils;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;

public final class HawaiiTextLogger {
    private static final RollingLogFile textLog = new RollingLogFile("{phonenumber}_{hawaii}{count}_{date:yyyyMMdd}.txt");
    private static Logger logger = null;

    private static String threadName() {
        return Thread.currentThread().getName();
    }

    /**
     * Fetched once under the class lock; a null from the factory is not cached, so it is retried
     * on the next call.
     */
    private static synchronized Logger getLogger() {
        if (logger != null) {
            return logger;
        }
        Logger loggerSpi = LoggerFactory.getLogger("", "hawaii");
        logger = loggerSpi;
        return loggerSpi;
    }

    public static void log(String message) {
        if (HawaiiLogSwitch.isEnabled()) {
            Logger loggerSpi = getLogger();
            if (loggerSpi != null) {
                // Only the logger path prefixes the calling thread's name, as in "[main] hello";
                // the file path stores the message as given.
                loggerSpi.println("[" + threadName() + "] " + message);
            }
        } else {
            textLog.append(message);
        }
    }

    public static void logMessage(String text) {
        if (TextUtils.isEmpty(text)) return;
        textLog.writeText(text);
    }

    public static void logRaw(String text) {
        if (TextUtils.isEmpty(text)) return;
        textLog.writeLine(text);
    }
}
