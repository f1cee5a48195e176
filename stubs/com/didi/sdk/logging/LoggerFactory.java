// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry): hands
// out named loggers that write to logcat (unless init turned logcat off).
package com.didi.sdk.logging;

import android.content.Context;
import android.util.Log;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loggers are cached by tag in a concurrent map, so one name gives the same logger on later calls,
 * and a null name becomes the tag "Logger". Each logging call reads the config that init stored
 * (init ignores the context) and writes to logcat when no config is stored yet or its logcat
 * switch is on.
 */
public final class LoggerFactory {
    private static final Map<String, BasePixPresenter> LOGGERS = new ConcurrentHashMap<>();
    private static volatile LoggerConfig config;

    private LoggerFactory() {
    }

    public static void init(Context context, LoggerConfig loggerConfig) {
        config = loggerConfig;
    }

    public static BasePixPresenter getLogger(String name) {
        String tag = name == null ? "Logger" : name;
        BasePixPresenter logger = LOGGERS.get(tag);
        if (logger == null) {
            logger = new LogcatLogger(tag);
            LOGGERS.put(tag, logger);
        }
        return logger;
    }

    public static BasePixPresenter getLogger(Class<?> clazz) {
        return getLogger(clazz.getSimpleName());
    }

    public static BasePixPresenter getLogger(String name, String subName) {
        return getLogger(name + "-" + subName);
    }

    private static final class LogcatLogger implements BasePixPresenter {
        private final String tag;

        LogcatLogger(String tag) {
            this.tag = tag;
        }

        private boolean on() {
            LoggerConfig c = config;
            return c == null || c.logcatEnabled;
        }

        private static String format(String msg, Object... args) {
            if (args == null || args.length == 0 || msg == null) {
                return String.valueOf(msg);
            }
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }

        @Override
        public void trace(String msg, Object... args) {
            if (on()) {
                Log.v(tag, format(msg, args));
            }
        }

        @Override
        public void debug(String msg, Object... args) {
            if (on()) {
                Log.d(tag, format(msg, args));
            }
        }

        @Override
        public void info(String msg, Object... args) {
            if (on()) {
                Log.i(tag, format(msg, args));
            }
        }

        @Override
        public void warn(String msg, Object... args) {
            if (on()) {
                Log.w(tag, format(msg, args));
            }
        }

        @Override
        public void error(String msg, Object... args) {
            if (on()) {
                Log.e(tag, format(msg, args));
            }
        }

        @Override
        public void info(String msg, Throwable t) {
            if (on()) {
                Log.i(tag, msg, t);
            }
        }

        @Override
        public void warn(String msg, Throwable t) {
            if (on()) {
                Log.w(tag, msg, t);
            }
        }

        @Override
        public void error(String msg, Throwable t) {
            if (on()) {
                Log.e(tag, msg, t);
            }
        }

        @Override
        public void println(String line) {
            if (on()) {
                Log.i(tag, String.valueOf(line));
            }
        }

        @Override
        public void write(byte[] data) {
            if (on()) {
                Log.i(tag, "binary record, " + (data == null ? 0 : data.length) + " bytes");
            }
        }
    }
}
