/*
 * Base activity that localizes its context, installs a themed view factory, replaces an Intent
 * whose extras fail to unparcel, keeps the screen on and shown over the lock screen, and survives
 * an IllegalArgumentException from onResume. Its static helpers tear the app down through the
 * shared BaseRawActivity.activityStack. exitApp releases TTS, finishes activities, cancels the
 * notification and stops services before it kills the process.
 */
package com.didiglobal.driver.core.app.base;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.facade.LocationServiceProxy;

import com.bumptech.glide.Glide;
import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.push.PushManager;
import com.didiglobal.driver.core.sdk.push.PushNotifications;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.driver.upload.UploadDispatcher;
import com.didiglobal.lambo.TraceFactory;
import app.analytics4.LifecycleProxy;
import cleanup.AppCleaner;
import viewinflate.ThemeViewInflater;

import java.lang.reflect.Field;
import java.util.List;

public abstract class RawActivity extends BaseRawActivity {

    // 通过反射将 Activity 的 mCalled 标记置为 true
    private void resetCalledFlag() {
        // Sets Activity's private mCalled flag so the framework's check that super.onResume
        // completed passes after the exception caught in onResume; a missing field or denied
        // access is only printed.
        try {
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(RawActivity.this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查外部传入的intent能否正常解析，解析异常时返回true
     */
    private boolean checkIntentSafety() {
        // Unless the Apollo toggle allows it, no check is made and the Intent is always kept.
        if (!ApolloClient.getToggle("global_driver_secure_intent_attack").allow()) {
            return false;
        }
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Reading a nested bundle forces the extras to unparcel, so a malformed parcel
                    // throws here instead of later in activity code; the value read is discarded.
                    bundle.getBundle("gcm.n.analytics_data");
                }
            }
        } catch (Exception e) {
            TraceFactory.getProvider().logHighPriorityTagged("外部Intent侵入异常", "RawActivity");
            return true;
        }
        return false;
    }

    /** The page's title bar: the TitleBar its layout holds under btb_title_bar (null without one). */
    public TitleBar getTitleBar() {
        return findViewById(R.id.btb_title_bar);
    }

    /**
     * 安全退出司机端
     */
    public static void exitApp() {
        // Teardown runs in this order: TTS, activities, notification, services; the process kill
        // and System.exit are posted 500 ms later through ThreadUtils instead of running inline.
        Tts.release2();
        finishAllActivities();
        PushNotifications.cancelNotification();
        stopServices();
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 500);
    }

    /**
     * 销毁所有activity
     */
    public static void finishAllActivities() {
        LifecycleProxy.getInstance().onStop();
        // Always takes index 0 until the shared stack is empty, so every tracked activity is
        // removed and finished; null entries are dropped with no other action.
        while (!BaseRawActivity.activityStack.isEmpty()) {
            Activity activity = BaseRawActivity.activityStack.remove(0);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 销毁除当前activity外的其他activity
     */
    public static void finishOtherActivities(Activity currentActivity) {
        while (!BaseRawActivity.activityStack.isEmpty()) {
            Activity activity = BaseRawActivity.activityStack.remove(0);
            // Matching is by class, not instance: with currentActivity of class A, every A
            // instance survives and all others finish, and a null currentActivity finishes all.
            // Every entry is removed from the stack either way, so survivors are no longer tracked
            // there.
            if (activity != null && (currentActivity == null || !(activity.getClass() == currentActivity.getClass()))) {
                activity.finish();
            }
        }
    }

    public static void stopServices() {
        // The location stop is queued on ScheduleHelper and may run after this method returns; the
        // remaining steps run inline, and an exception in one of them skips the steps after it.
        ScheduleHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LocationServiceProxy.getInstance().stop();
            }
        });
        Context ctx = DriverApplication.getInstance().getApplicationContext();
        try {
            // stop push
            PushManager.getInstance(ctx).stopPush();
            AppCleaner.cleanUp();
            UploadDispatcher.init(ctx);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context ctx = LanguageManager.getInstance().createLocalizedContext(newBase);
        super.attachBaseContext(null != ctx ? ctx : newBase);
    }

    @Override
    public boolean isDestroyed() {
        return isFinishing() || super.isDestroyed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Factory2 is set before super.onCreate so it is in place before any layout is
        // inflated; a LayoutInflater accepts a factory only once.
        ThemeViewInflater viewInflate = new ThemeViewInflater();
        LayoutInflater.from(this).setFactory2(viewInflate);
        // Done before super.onCreate so the framework and subclasses only ever read the empty
        // replacement Intent when the extras fail to unparcel.
        if (checkIntentSafety()) {
            setIntent(new Intent());
        }

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD //解锁
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED //显示在锁屏上
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON //点亮屏幕
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//一直亮屏
    }

    @Override
    protected void onResume() {
        try {
            // An IllegalArgumentException from the super call is logged instead of crashing,
            // resetCalledFlag marks super as called, and the language refresh below runs on both
            // paths.
            super.onResume();
        } catch (IllegalArgumentException e) {
            resetCalledFlag();
            BenefitsUtil.handleResumeError();
            DriverLogger.getInstance().info4(e.toString());
        }
        LanguageManager.getInstance().refreshLanguage(this, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only BACKGROUND, MODERATE and COMPLETE reach Glide; every other level, such as the
        // running-low levels, only reaches super.
        if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            Glide.get(this).trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Glide.get(this).trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        } else if (level == TRIM_MEMORY_COMPLETE) {
            Glide.get(this).trimMemory(TRIM_MEMORY_COMPLETE);
        }
    }
}
