/*
 * Base of a page section ("module"): one piece of a screen with its own view, data binding and
 * lifecycle. The view is inflated from a layout into a parent view, or from a ViewStub, as soon as
 * the module is built; initView then looks up its child views and subscribeUi wires its view-model
 * observers, so bindData can run right after construction. The module follows the lifecycle of its
 * owner, and detach takes its view out of the parent and stops it following.
 */
package com.didi.payment.base.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class BizModule<T> implements DefaultLifecycleObserver {

    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private final ViewModelStoreOwner viewModelStoreOwner;
    protected View rootView;

    public BizModule(Context context, ViewGroup parentView, int layoutId,
                     LifecycleOwner lifecycleOwner, ViewModelStoreOwner viewModelStoreOwner) {
        this(context, lifecycleOwner, viewModelStoreOwner);
        rootView = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        parentView.addView(rootView);
        onViewInflated();
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public BizModule(Context context, ViewStub viewStub,
                     LifecycleOwner lifecycleOwner, ViewModelStoreOwner viewModelStoreOwner) {
        this(context, lifecycleOwner, viewModelStoreOwner);
        rootView = viewStub.inflate();
        onViewInflated();
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /** For modules whose view comes later (see LazyBizModule); registers for the lifecycle only. */
    protected BizModule(Context context, LifecycleOwner lifecycleOwner,
                        ViewModelStoreOwner viewModelStoreOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStoreOwner = viewModelStoreOwner;
    }

    final void onViewInflated() {
        initView();
        subscribeUi();
    }

    public Context getContext() {
        return context;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public ViewModelStoreOwner getViewModelStoreOwner() {
        return viewModelStoreOwner;
    }

    public View getRootView() {
        return rootView;
    }

    /** Looks up the child views of rootView; runs once, right after inflation. */
    public abstract void initView();

    /** Observes the view models the module shows; runs once, after initView. */
    public void subscribeUi() {
    }

    public abstract void bindData(T data, int position);

    public void bindData(T data) {
        bindData(data, 0);
    }

    /** Takes the view out of its parent and stops following the owner's lifecycle. */
    public void detach() {
        lifecycleOwner.getLifecycle().removeObserver(this);
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
