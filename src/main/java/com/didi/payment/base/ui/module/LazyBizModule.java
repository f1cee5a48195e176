/*
 * A module whose view sits in a ViewStub and is inflated only when first needed (an error or
 * guide view that most visits never show). Until inflateViewStub runs, getRootView is null and
 * isInflatedViewStub is false; inflating runs initView and subscribeUi once, like BizModule does
 * at construction.
 */
package com.didi.payment.base.ui.module;

import android.content.Context;
import android.view.ViewStub;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LazyBizModule<T> extends BizModule<T> {

    private final ViewStub viewStub;
    private boolean inflated;

    public LazyBizModule(Context context, ViewStub viewStub,
                         LifecycleOwner lifecycleOwner, ViewModelStoreOwner viewModelStoreOwner) {
        super(context, lifecycleOwner, viewModelStoreOwner);
        this.viewStub = viewStub;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public boolean isInflatedViewStub() {
        return inflated;
    }

    public void inflateViewStub() {
        if (inflated) {
            return;
        }
        rootView = viewStub.inflate();
        inflated = true;
        onViewInflated();
    }
}
