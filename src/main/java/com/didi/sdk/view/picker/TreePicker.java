/*
 * Shows a tree picker in the free layout, with optional head and bottom views in containers above
 * and below the picker columns. initView runs the base setup, attaches those views, and adds
 * mPickerLayout to the time_picker container; onDestroyView detaches the views again.
 */
package com.didi.sdk.view.picker;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;

/**
 * Tree Picker with optional head and bottom views.
 */
public class TreePicker<T extends PickerItem> extends PickerBaseTree<T> {

    private View headView;
    private View bottomView;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;

    public TreePicker() {
    }

    @Override
    protected int getLayout() {
        return R.layout.picker_free;
    }

    @Override
    protected void initView() {
        super.initView();
        topContainer = mRootView.findViewById(R.id.time_picker_top);
        bottomContainer = mRootView.findViewById(R.id.time_picker_bottom);
        // Each extra view is attached only when non-null.
        if (headView != null) {
            topContainer.addView(headView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }

        FrameLayout container = (FrameLayout) mRootView.findViewById(R.id.time_picker);
        // Places the picker columns in the middle container, between the head and bottom views.
        container.addView(mPickerLayout);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the containers so the same head and bottom View objects can be added again when
        // the view is rebuilt; Android rejects adding a view that already has a parent.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }



}
