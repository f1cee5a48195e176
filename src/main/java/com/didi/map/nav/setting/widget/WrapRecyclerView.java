/*
 * A RecyclerView whose setAdapter always wraps the given adapter in a WrapRecyclerAdapter, so
 * header and footer views can be added through it. Header, footer and refresh calls made before
 * setAdapter are dropped because there is no wrapper yet.
 */
package com.didi.map.nav.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {
    private WrapRecyclerAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void notifyWrappedDataChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (wrapAdapter != null) {
            wrapAdapter.addFooter(view);
        }
    }

    public void addHeaderView(View view) {
        if (wrapAdapter != null) {
            wrapAdapter.addHeader(view);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call builds a new wrapper, so headers and footers added earlier are not carried
        // over.
        this.wrapAdapter = new WrapRecyclerAdapter(adapter);
        super.setAdapter(this.wrapAdapter);
    }
}
