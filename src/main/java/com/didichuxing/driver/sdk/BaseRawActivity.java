package com.didichuxing.driver.sdk;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import app.facade.LoginLifecycleProxy;
import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingRenderType;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didichuxing.driver.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's activities: each one joins the shared activityStack when created and leaves
 * it when destroyed, so the newest open page is the last entry (the top activity) and the app can
 * finish every page on exit. A page that sets showTitleBar before setContentView gets the app's
 * title bar above its content (the light one on the new navigation style); a page can take back
 * presses first through handleBackPressed.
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

    /** Set before setContentView: the content then sits under the app's title bar. */
    protected boolean showTitleBar = false;

    /** A title bar the page adds itself (the scan pages put it over their content). */
    protected TitleBar titleBar;

    /** Cleared before setContentView by pages that style their own status bar. */
    protected boolean useDefaultStatusBar = true;

    /** Tag of this page's log lines. */
    protected final String logTag = getClass().getSimpleName();

    private boolean useNewNav;

    /** The login pages answer true. */
    protected boolean isLoginPage() {
        return false;
    }

    /** The launch page (start screen) answers true; every other page is an ordinary one. */
    protected boolean isLaunchPage() {
        return false;
    }

    /** Pages on the new navigation style answer true; they get the light title bar. */
    protected boolean isNewNavEnabled() {
        return false;
    }

    /** Picks the title bar that setContentView puts above the content: light or classic. */
    protected void applyNavStyle(boolean useNewNav) {
        this.useNewNav = useNewNav;
    }

    /** Lets the page take a back press first; true means it handled the press. */
    protected boolean handleBackPressed() {
        return false;
    }

    /**
     * Whether the current driver may use this page: pages that need no login always may, the
     * others only while LoginLifecycleProxy reports a signed-in driver.
     */
    protected boolean checkLoginState() {
        if (!needCheckLogin || isLoginPage()) {
            return true;
        }
        return LoginLifecycleProxy.getInstance().isLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(showTitleBar ? withTitleBar(view, null) : view);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (showTitleBar) {
            super.setContentView(withTitleBar(
                    getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false), null));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (showTitleBar) {
            super.setContentView(withTitleBar(view, params));
        } else {
            super.setContentView(view, params);
        }
    }

    /** A vertical frame: the title bar of the current navigation style, then the content. */
    private View withTitleBar(View content, ViewGroup.LayoutParams params) {
        applyNavStyle(isNewNavEnabled());
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(useNewNav ? R.layout.driver_sdk_titlebar_light : R.layout.driver_sdk_titlebar,
                frame, true);
        FrameLayout contentView = new FrameLayout(this);
        contentView.setId(R.id.base_raw_activity_content_view);
        if (params != null) {
            contentView.addView(content, params);
        } else {
            contentView.addView(content);
        }
        frame.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return frame;
    }

    /** A loading indicator over the page's content, until dismissLoadingDialog. */
    public void showLoadingDialog() {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            Loading.make(this, LoadingRenderType.ANIMATION, content, false).show();
        }
    }

    public void dismissLoadingDialog() {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            Loading.hide(content);
        }
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }
}
