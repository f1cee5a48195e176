/*
 * Lays out a picker from R.layout.picker_free with three slots: top, wheel and bottom. Callers
 * place views in the top and bottom slots through setHeadView and setBottomView, which must be
 * called before initView runs. initView attaches the header and footer, then places mPickerLayout
 * into the middle FrameLayout. onDestroyView empties the top and bottom containers so the same
 * views can be attached again.
 */
package com.didi.sdk.view.picker;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;

/**
 * 自行加头加尾，添加滚轮逻辑
 */
public class FreePicker<T extends PickerItem> extends PickerBaseFree<T> {

    private FrameLayout mBottomContainer;
    private FrameLayout mTopContainer;
    /**
     * 顶部和底部
     */
    private View mHeadView, mBottomView;

    @Override
    protected int getLayout() {
        return R.layout.picker_free;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopContainer = mRootView.findViewById(R.id.time_picker_top);
        mBottomContainer = mRootView.findViewById(R.id.time_picker_bottom);
        // A null head or bottom view just leaves that container empty.
        if (mHeadView != null) {
            mTopContainer.addView(mHeadView);
        }

        if (mBottomView != null) {
            mBottomContainer.addView(mBottomView);
        }
        FrameLayout tp = (FrameLayout) mRootView.findViewById(R.id.time_picker);
        // mPickerLayout has already been filled with wheels by super.initView.
        tp.addView(mPickerLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the views releases them from their parent, so a later addView on the same views
        // does not fail.
        mTopContainer.removeAllViews();
        mBottomContainer.removeAllViews();
    }

    public void setBottomView(View mBottomView) {
        this.mBottomView = mBottomView;
    }

    public void setHeadView(View mHeadView) {
        this.mHeadView = mHeadView;
    }
}
