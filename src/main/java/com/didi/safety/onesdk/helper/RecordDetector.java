/*
 * Samples two screen-capture indicators into a Result of strings: the number of displays, and
 * whether the activity's window has FLAG_SECURE. detectAsync builds the Result either on a pool
 * executor or on the calling thread, depending on a remote switch, and delivers it through
 * ResultCallback2. The window check runs only if setActivity was called first.
 */
package com.didi.safety.onesdk.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.didi.safety.onesdk.business.ApolloHolder;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import threading.HandlerHolder;

/***
 *  设备录屏检查
 */
public class RecordDetector {

    public RecordDetector(Context context) {
        this.context = context;
    }

    private Context context;

    private Activity activity = null;

    @Keep
    public static class Result {

        public Result() {
        }

        /**
         * Stays "-1" when the display query fails or returns null; otherwise it holds the display
         * count as text, for example "2" for two displays.
         */
        public String desplayScreenCount = "-1";

        public String windowSecureFlag = "-1";//-1：未检测，0：未设置FLAG_SECURE，1：已设置FLAG_SECURE
    }

    /***
     * 按开关决定在线程池中异步检测，或在当前线程同步检测
     * @param callback
     */
    public void detectAsync(final ResultCallback2 callback) {
        // When this path is taken, the callback runs on a pool thread, so callers must not assume
        // they are on the calling or main thread.
        if (ApolloHolder.isAsyncDetectRecord()) {
            ThreadHookUtils.executeHookedOn("com.didi.safety.onesdk.helper.RecordDetector:31", "ThreadPool", HandlerHolder.getExecutor(), new Runnable() {
                @Override
                public void run() {
                    Result result = buildResult();
                    callback.onResult(result);
                }
            });
        } else {
            callback.onResult(buildResult());
        }
    }

    private Result buildResult() {
        Result result = new Result();

        // Each check has its own try block, so a failure in one leaves only that field at "-1"
        // while the other check still runs.
        try {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = dm.getDisplays();
            if (displays != null) {
                result.desplayScreenCount = displays.length + "";
            }
        } catch (Throwable e) {
        }

        try {
            // 根据Activity窗口是否设置FLAG_SECURE判断
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {

                    WindowManager.LayoutParams params = window.getAttributes();
                    if (params != null) {
                        // Masking flags with FLAG_SECURE yields the flag itself only when it is
                        // set, which gives "1"; if the flag is absent, the result is "0".
                        if (WindowManager.LayoutParams.FLAG_SECURE != (params.flags & WindowManager.LayoutParams.FLAG_SECURE)) {
                            result.windowSecureFlag = "0";
                        } else {
                            result.windowSecureFlag = "1";
                        }
                    }
                }

            }
        } catch (Throwable e) {
        }

        return result;
    }

    public interface ResultCallback2 {
        void onResult(Result result);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
