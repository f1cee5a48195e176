/*
 * Adds a page helper to the presenter fragment. attachPresenter first links view and fragment
 * through the base class, then hands the presenter a WeakPageRef built from getPageHost and this
 * fragment.
 */
package com.didichuxing.driver.sdk.mvp;

import com.didichuxing.driver.sdk.page.NavigationContext;
import com.didichuxing.driver.sdk.page.WeakPageRef;

/**
 * 业务层的Fragment基类
 */
public abstract class BaseBizFragment<P extends PresenterGroup> extends BaseFragment<P> {

    private NavigationContext pageHost;
    private WeakPageRef pageHelper;

    @Override
    protected void attachPresenter() {
        super.attachPresenter();
        presenter.setPage(getPageHelper());
    }

    protected WeakPageRef createPageHelper() {
        return new WeakPageRef(getPageHost(), this);
    }

    public NavigationContext getPageHost() {
        return pageHost;
    }

    protected final WeakPageRef getPageHelper() {
        if (pageHelper != null) {
            return pageHelper;
        }
        // Created on first request and kept for the life of the fragment instance, so a recreated
        // view reuses the same helper; overriding createPageHelper changes what is built.
        return pageHelper = createPageHelper();
    }
}
