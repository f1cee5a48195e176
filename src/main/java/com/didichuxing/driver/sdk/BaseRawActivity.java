package com.didichuxing.driver.sdk;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's activities: each one joins the shared activityStack when created and leaves
 * it when destroyed, so the newest open page is the last entry (the top activity) and the app can
 * finish every page on exit.
 */
public abstract class BaseRawActivity extends FragmentActivity {

    public static final List<BaseRawActivity> activityStack = new ArrayList<>();

    /** Set while a permission prompt is out; the launch page clears it when it starts. */
    public static boolean PERMISSION_POPOUT_FLAG = false;

    public static List<BaseRawActivity> getActivityStack() {
        return activityStack;
    }

    public static BaseRawActivity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public static BaseRawActivity getCurrentActivity() {
        return getTopActivity();
    }

    /** Whether this page needs a signed-in driver; pages shown before login clear it. */
    protected boolean needCheckLogin = true;

    /** The login pages answer true. */
    protected boolean isLoginPage() {
        return false;
    }

    /** The launch page (start screen) answers true; every other page is an ordinary one. */
    protected boolean isLaunchPage() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }
}
