/*
 * Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout (io.github.scwang90:
 * refresh-layout-kernel), which is not served to this build. It hosts one content view and turns
 * gestures into requests: pulling down while the content is at its top asks for a refresh, pulling
 * up while it is at its end asks for more (when load-more is enabled). A request stays open until
 * finishRefresh/finishLoadMore, and no second one of the same kind starts meanwhile;
 * finishLoadMoreWithNoMoreData ends it for good (the list is complete). No header or footer
 * animation is drawn. t1/s1/v1/b1/g1 are the obfuscated names this app's copy of the library gives
 * setEnableRefresh/setEnableLoadMore/setOnLoadMoreListener/finishLoadMore/
 * finishLoadMoreWithNoMoreData.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int dragThreshold;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // As in the library, setting a load-more listener turns load-more on.
        enableLoadMore = true;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public RefreshLayout t1(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    public RefreshLayout s1(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public RefreshLayout v1(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout b1() {
        return finishLoadMore();
    }

    public RefreshLayout g1() {
        return finishLoadMoreWithNoMoreData();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > dragThreshold && enableRefresh
                        && (content == null || !content.canScrollVertically(-1))) {
                    autoRefresh();
                } else if (-dy > dragThreshold && enableLoadMore && !noMoreData && !loading && !refreshing
                        && (content == null || !content.canScrollVertically(1))) {
                    loading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
