/*
 * Covers a container with an inflated error layout and later restores it: show builds a new
 * instance, hides every child of the parent that is not already GONE while remembering its
 * visibility, then appends the error view. hide finds the error view by its id, takes the owning
 * instance back from that view's tag, removes the view and restores the remembered visibilities.
 * The tag set in the constructor is the only link between the two static calls.
 */
package com.didi.payment.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.didi.payment.base.core.R;
import com.didi.sdk.fastframe.util.CollectionUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PayHomelandCityErrorView {
    private View                              mContentView;
    private LinkedList<ViewVisibilityRecord>  mRecordsCache;

    /**
     * Inflated with a null root, so the view has no layout params until addView gives it defaults.
     */
    private PayHomelandCityErrorView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.pay_homeland_city_error_view, null);
        // 给mContentView设置一个tag
        mContentView.setTag(this);
        mRecordsCache = new LinkedList<>();
    }

    private void attach(ViewGroup parent) {
        if (parent == null || mContentView == null) {
            return;
        }

        // Children already GONE are neither recorded nor touched, so detach never reveals them;
        // for children VISIBLE, GONE and INVISIBLE, two records are kept.
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // 记录该child原来的visibility
            saveRecord(child);
            // 隐藏该child
            child.setVisibility(View.GONE);
        }

        // Added after the loop, so the error view itself is not recorded or hidden.
        parent.addView(mContentView);
    }

    private void detach() {
        ViewParent parent = mContentView.getParent();
        // 如果该mContentView没有被任何parent包含的话，就直接返回
        if (parent == null) {
            return;
        }

        ((ViewGroup) parent).removeView(mContentView);

        if (CollectionUtil.isEmpty(mRecordsCache)) {
            return;
        }

        // 还原parent原有child的visibility
        for (ViewVisibilityRecord record : mRecordsCache) {
            // Records hold only weak references, so children collected since attach are skipped.
            if (ViewVisibilityRecord.getViewHolder(record) == null) {
                continue;
            }

            View child = (View) ViewVisibilityRecord.getViewHolder(record).get();
            if (child == null) {
                continue;
            }

            child.setVisibility(ViewVisibilityRecord.getOriginVisibility(record));
        }
    }

    public static void hide(ViewGroup parent) {
        if (parent == null) {
            return;
        }

        // 寻找一个id为ll_wallet_common_intercept_content的view是否存在
        View child = parent.findViewById(R.id.ll_wallet_common_intercept_content);
        if (child == null) {
            return;
        }

        // 尝试该child的一个tag
        Object tag = child.getTag();
        if (tag == null) {
            return;
        }

        // 判断该tag是否为PayHomelandCityErrorView类型
        if (!(tag instanceof PayHomelandCityErrorView)) {
            return;
        }

        ((PayHomelandCityErrorView) tag).detach();
        // Clearing the tag makes a repeated hide return at the tag check instead of detaching
        // again.
        child.setTag(null);
    }

    public static boolean isShown(ViewGroup parent) {
        if (parent == null) {
            return false;
        }

        // 寻找一个id为ll_wallet_common_intercept_content的view是否存在
        View child = parent.findViewById(R.id.ll_wallet_common_intercept_content);
        if (child == null) {
            return false;
        }

        // INVISIBLE counts as not shown; only VISIBLE returns true.
        return child.getVisibility() == View.VISIBLE;
    }

    private void saveRecord(View child) {
        if (child == null) {
            return;
        }

        ViewVisibilityRecord record = new ViewVisibilityRecord();
        ViewVisibilityRecord.setOriginVisibility(record, child.getVisibility());
        // The weak reference keeps the record from holding the child alive.
        ViewVisibilityRecord.setViewHolder(record, new WeakReference<>(child));
        mRecordsCache.add(record);
    }

    public static void show(ViewGroup parent) {
        if (parent == null) {
            return;
        }

        Context context = parent.getContext();
        if (context == null) {
            return;
        }

        // Restore any error view already shown so that instances are never stacked.
        hide(parent);

        // The new instance is reachable only through the tag on its content view.
        new PayHomelandCityErrorView(context).attach(parent);
    }

    /**
     * Pairs a child with the visibility it had before attach hid it.
     */
    private static class ViewVisibilityRecord {
        private int originVisibility;
        private WeakReference<View> viewHolder;

        static int getOriginVisibility(ViewVisibilityRecord viewRecord) {
            return viewRecord.originVisibility;
        }

        static WeakReference<View> getViewHolder(ViewVisibilityRecord viewRecord) {
            return viewRecord.viewHolder;
        }

        static void setOriginVisibility(ViewVisibilityRecord viewRecord, int originVisibility) {
            viewRecord.originVisibility = originVisibility;
        }

        static void setViewHolder(ViewVisibilityRecord viewRecord, WeakReference<View> viewHolder) {
            viewRecord.viewHolder = viewHolder;
        }
    }
}
