/*
 * A popup with one wheel of strings and a title bar whose right button confirms and whose left
 * button cancels. Callers set the data, title and listeners before the view is built; initView
 * then applies them, selecting the initial index only when it falls inside the list. The right
 * button passes the wheel's index and its string to the select listener before dismissing.
 */
package com.didi.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

public class SimpleWheelPopup extends SimplePopupBase {

    private List<String> items;

    private String title;
    private String message;
    private String leftText;// 左按钮文本
    private String rightText;// 右按钮文本
    /**
     * -1 means no initial selection; getSelectedIndex falls back to this value until the wheel
     * exists.
     */
    private int initialIndex = -1;
    private List<String> wheelData;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private SelectListener selectListener;
    private CommonPopupTitleBar titleBar;
    private Wheel wheel;

    public interface SimpleWheelResult {
    }

    public interface SelectListener {
        void onSelect(int position, Object data);
    }
    
    private boolean hasValidInitialIndex() {
        return items != null&& initialIndex >= 0 && initialIndex < items.size() && initialIndex >= 0;
    }

    private void applyInitialSelection() {
        if (hasValidInitialIndex() && wheel != null) {
            wheel.setSelectedIndex(initialIndex);
        }
    }

    /**
     * Before initView runs there is no wheel, so the stored initial index is returned, or 0 if
     * none was set.
     */
    public int getSelectedIndex() {
        if (wheel != null) {
            return wheel.getSelectedIndex();
        } else if (initialIndex > -1) {
            return initialIndex;
        }
        return 0;
    }

    public String getSelectedValue() {
        // Needs items to be set and the index to lie within it, since getSelectedIndex does no
        // bounds check.
        return items.get(getSelectedIndex());
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    @Override
    protected int getLayout() {
        return R.layout.simple_wheel_popup;
    }

    @Override
    protected void initView() {
        wheel = mRootView.findViewById(R.id.wheel_simple);
        wheel.setData(wheelData);
        applyInitialSelection();
        titleBar = mRootView.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        wheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Each selection change updates the content description and sends a hover event so
                // that accessibility services can announce the new value.
                wheel.setContentDescription(wheel.getSelectedValue());
                wheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                }
                dismiss();
            }
        });
        // Custom button labels are applied only when NumericUtils.isEmpty reports them as not
        // empty; otherwise the title bar keeps its own labels.
        if (!NumericUtils.isEmpty(leftText)) {
            titleBar.setLeftText(leftText);
        }
        if (!NumericUtils.isEmpty(rightText)) {
            titleBar.setRightText(rightText);
        }
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
                if (selectListener != null) {
                    // The index is read at click time, and onSelect is not called when items is
                    // null.
                    int pos = wheel.getSelectedIndex();
                    if (items != null) {
                        selectListener.onSelect(pos, items.get(pos));
                    }
                }
                dismiss();
            }
        });
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 设置轮子数据
    public void setWheelData(@NonNull List<String> data) {
        // The same list backs both the wheel and the value lookups, so an index taken from the
        // wheel maps straight into items.
        this.wheelData = data;
        this.items = data;
    }

}
