/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (io.github.scwang90:refresh-layout-kernel),
 * which is not served to this build: the calls the app makes on a refresh layout.
 */
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
