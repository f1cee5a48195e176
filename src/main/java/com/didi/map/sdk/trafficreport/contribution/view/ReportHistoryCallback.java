/*
 * Declares the events a report history list sends its host: count and state changes, selection or
 * removal by request id, refresh, load more, retry, and loaded data.
 */
package com.didi.map.sdk.trafficreport.contribution.view;

import com.didi.map.sdk.trafficreport.contribution.model.ReportHistoryItem;

import java.util.List;

public interface ReportHistoryCallback {

    void onCountChanged(int count);

    void onSelected(int requestId);

    void onRemoved(int requestId);

    void onStateChanged(int state);

    void onRefresh();

    void onLoadMore();

    void onRetry();

    void onDataLoaded(List<ReportHistoryItem> items);

}
