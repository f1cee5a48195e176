/*
 * Watches the system clipboard, reports each change through SecurityManager, and keeps the last
 * change time for getClipboardInfo. start runs once per process, stores the Application context
 * and schedules checkSwitch through ThreadUtils.runDelayed. The clipboard listener is registered
 * only when the remote config value is 1. Each change is debounced against mLastClipTime, which
 * then records its time, and reported on the five-thread pool.
 */
package app.clipboard.monitor;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.didi.security.utils.ConfigUtils;
import com.didi.security.utils.ThreadUtils;
import com.didi.security.wireless.SecurityManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.SecurityLogger;

import org.json.JSONObject;

public class ClipboardMonitor {

    /**
     * Flipped once by the compareAndSet in start, so repeated start calls do nothing; a null
     * context returns before the flag is touched.
     */
    private AtomicBoolean mStarted = new AtomicBoolean(false);

    ExecutorService mExecutor = Executors.newFixedThreadPool(5);

    private Context mContext;

    private volatile long mLastClipTime = 0;
    private static long sStartTime;

    public static ClipboardMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private final static ClipboardMonitor INSTANCE = new ClipboardMonitor();

        static ClipboardMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static void start(final Context context) {
        if(context == null) {
            return;
        }

        try {
            if (getInstance().mStarted.compareAndSet(false, true)) {
                sStartTime = System.currentTimeMillis();
                Application app = null;
                // Keeps the context itself when it is an Application, otherwise its application
                // context when that is one.
                if (context instanceof Application) {
                    app = (Application) context;
                } else if (context.getApplicationContext() instanceof Application) {
                    app = (Application) context.getApplicationContext();
                }
                getInstance().mContext = app;

                ThreadUtils.runDelayed(() -> checkStart(), 3);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void checkStart() {
        getInstance().checkSwitch();
    }

    private void reportDelayed(final long ts) {
        reportUpdate(ts);
    }

    private void onPrimaryClipChanged() {
        final long ts = System.currentTimeMillis();
        // Drops changes within 100 ms of the last reported one. For example, after a report at
        // 1000, a change at 1050 is dropped and a change at 1150 goes through. The first change
        // always passes because the field starts at 0.
        if (ts - mLastClipTime < 100) {
            return;
        }

        SecurityLogger.log("ClipboardMonitor onPrimaryClipChanged : " + (ts - mLastClipTime));
        mLastClipTime = ts;

        ThreadUtils.execute(ClipboardMonitor.getInstance().mExecutor, () -> ClipboardMonitor.this.reportDelayed(ts));
    }

    private void registerListener() {
        SecurityLogger.log("ClipboardMonitor regListener");

        final ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(this::onPrimaryClipChanged);
    }

    private void checkSwitch() {
        // The default of 0 leaves the listener unregistered; only the value 1 turns it on.
        if (1 == ConfigUtils.getInt("wsg_screenshot_noti_enabled", "clipboard", 0)) {
            registerListener();
        }
    }

    private void reportUpdate(long ts) {
        SecurityManager.report("clipboard_update", "");
    }

    public String getClipboardInfo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ClipboardUpdateTime", mLastClipTime);
            // Milliseconds from start to the last reported change. For example, start at 5000 and
            // a change at 8000 give 3000; with no change yet the value is 0.
            jobj.put("ClipboardUpdate2StartTime", mLastClipTime > 0 ? mLastClipTime - sStartTime : 0);
        } catch (Exception e) {
            // ignore
        }

        return jobj.toString();
    }
}
