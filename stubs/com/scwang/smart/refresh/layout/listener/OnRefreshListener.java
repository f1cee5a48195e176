/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (io.github.scwang90:refresh-layout-kernel):
 * told when the user asks for a refresh.
 */
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
