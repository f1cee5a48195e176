/*
 * A popup with two linked wheels: the first lists main options and the second shows the list
 * mapped to the chosen first option. initView gives the first wheel its data, sets up the title
 * bar, installs the wheel listeners that fill the second wheel, and then applies any stored
 * indexes. Both title bar buttons run their optional listener and then dismiss the popup. The
 * getters read the live wheels, so they need the view to have been created.
 */
package com.didi.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 双轮子可选列表弹窗
 * - mRootView   根视图，所有UI元素的父容器
 * - titleBar     标题栏组件，显示标题、提供左/右按钮
 * - firstWheel   第一列滚轮（主选择器）
 * - secondWheel  第二列滚轮（根据第一列联动）
 * - firstColumnData     第一列数据
 * - secondColumnMap     第一列与第二列的映射关系
 */
public class DoubleWheelPopup extends SimplePopupBase {

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    
    private List<String> firstColumnData;
    private List<String> firstItems;
    private Wheel firstWheel;
    private List<String> secondColumnData;
    private Wheel secondWheel;
    private HashMap<String, List<String>> secondColumnMap;

    private String title;
    private String message;
    
    /**
     * Stored selection that restoreSelection applies; -1 means none, and any value outside the
     * list bounds is ignored as well.
     */
    private int firstSelectedIndex = -1;
    private int secondSelectedIndex = -1;
    
    private CommonPopupTitleBar titleBar;

    public int getFirstSelectedIndex() {
        return firstWheel.getSelectedIndex();
    }

    public String getFirstSelectedValue() {
        // Looks up the text in firstItems by the wheel index, so firstItems must have at least
        // that many entries.
        return firstItems.get(getFirstSelectedIndex());
    }

    public int getSecondSelectedIndex() {
        return secondWheel.getSelectedIndex();
    }

    public String getSecondSelectedValue() {
        if (secondColumnData == null) {
            // Returns an empty string until the second wheel has been given data.
            return "";
        }
        return secondColumnData.get(getSecondSelectedIndex());
    }

    public interface DoubleWheelResult {
    }

    @Override
    protected int getLayout() {
        return R.layout.double_wheel_popup;
    }

    @Override
    protected void initView() {
        firstWheel = mRootView.findViewById(R.id.wheel_first);
        firstWheel.setData(firstColumnData);
        firstItems = firstColumnData;
        secondWheel = mRootView.findViewById(R.id.wheel_second);
        initTitleBar();
        setupWheelListeners();
        restoreSelection();
    }

    private void initTitleBar() {
        titleBar = mRootView.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        // The message line appears only when both the title and the message are non-empty.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                }
                dismiss();
            }
        });
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    private void setupWheelListeners() {
        firstWheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Each change in the first wheel swaps the second wheel's list for the one mapped
                // to the chosen text; a text with no mapping gets a one-item list holding an empty
                // string, so the second wheel is never given null from here.
                String firstSelectedItem = firstItems.get(i);
                List<String> secondItems = secondColumnMap.get(firstSelectedItem);
                if (secondItems == null) {
                    secondItems = new ArrayList<>();
                    secondItems.add("");
                }
                secondWheel.setData(secondItems);
                secondColumnData = secondItems;
                // The content description is set and a hover event sent so that accessibility
                // services can announce the new first-column value.
                firstWheel.setContentDescription(getFirstSelectedValue());
                firstWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });

        // 初始化第二列数据
        String firstInitialItem = firstItems.get(0);
        // The second wheel starts with the list mapped to the first entry of firstItems, before
        // any stored selection is restored.
        List<String> initialSecondItems = secondColumnMap.get(firstInitialItem);
        secondWheel.setData(initialSecondItems);
        secondColumnData = initialSecondItems;
        secondWheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                secondWheel.setContentDescription(getSecondSelectedValue());
                secondWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });
    }

    private void restoreSelection() {
        // 恢复第一列选择
        if (firstItems != null && firstSelectedIndex >= 0 && firstSelectedIndex < firstItems.size()) {
            // Restoring a first index reloads the second wheel with that entry's mapped list, so
            // the second index below is checked against the restored list. For example, with
            // firstSelectedIndex 2 and secondSelectedIndex 1, the second wheel shows item 2's list
            // and then selects its entry 1.
            firstWheel.setSelectedIndex(firstSelectedIndex);
            String firstSelectedItem = firstItems.get(firstSelectedIndex);
            secondColumnData = secondColumnMap.get(firstSelectedItem);
            secondWheel.setData(secondColumnData);
        }
        // 恢复第二列选择
        if (secondColumnData != null && secondSelectedIndex >= 0 && secondSelectedIndex < secondColumnData.size()) {
            secondWheel.setSelectedIndex(secondSelectedIndex);
        }
    }
}
