/*
 * Base activity of the wallet's MVVM pages. onCreate sets the layout that onInflateContentLayout
 * names, creates the page's view model (the type argument) and runs the page's hooks in order:
 * initStatusBar, initTitleBar, initContentView; then, unless the page already did so itself, it
 * calls subscribeUi, whose base part shows the loading indicator while the view model's
 * isLoading is true. Pages that set vm themselves get the same instance from the provider.
 * A BackStackEvent on the EventBus reaches onReceivePopbackEvent.
 */
package com.didi.payment.commonsdk.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.didi.payment.base.ui.FinBaseActivity;
import com.didi.payment.commonsdk.ui.event.BackStackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class WBaseActivity<VM extends WBaseViewModel> extends FinBaseActivity {

    protected VM vm;

    private boolean uiSubscribed;

    private View loadingView;

    /** The page's network-error view, when its layout has one: the page looks it up and sets it. */
    @Nullable
    protected View errViewContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = onInflateContentLayout();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        Class<VM> vmClass = viewModelClass();
        if (vmClass != null) {
            vm = new ViewModelProvider(this).get(vmClass);
        }
        initStatusBar();
        initTitleBar();
        initContentView();
        if (!uiSubscribed && vm != null) {
            subscribeUi(vm);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Whether the page is in front of the user (resumed). */
    protected boolean isVisible2User() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        Type type = getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == WBaseActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return arg instanceof Class ? (Class<VM>) arg : null;
            }
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            type = raw.getGenericSuperclass();
        }
        return null;
    }

    /** The page's layout, 0 for none. */
    protected int onInflateContentLayout() {
        return 0;
    }

    @Nullable
    public View getTitleBarView() {
        return null;
    }

    protected void initStatusBar() {
    }

    protected void initTitleBar() {
    }

    protected void initContentView() {
    }

    protected void subscribeUi(VM vm) {
        uiSubscribed = true;
        vm.isLoading().observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
    }

    public void showLoading() {
        if (loadingView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            ProgressBar progressBar = new ProgressBar(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            content.addView(progressBar, params);
            loadingView = progressBar;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStackEvent(BackStackEvent event) {
        onReceivePopbackEvent();
    }

    /** Called when a later step of the page's flow asks the pages behind it to close. */
    protected void onReceivePopbackEvent() {
    }
}
