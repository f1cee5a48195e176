/*
 * Shows a popup with three linked wheels where each wheel's options depend on what is selected in
 * the wheel to its left. The second and third lists are looked up in two maps, keyed by the
 * selected string of the wheel before them. initView finds the wheels, sets up the title bar, then
 * calls setupWheelListeners. That method seeds the dependent wheels, attaches the selection
 * listeners and finally calls restoreSelection. The current lists live in shared fields that the
 * listeners replace and the value getters read, so a getter always returns the entry from the list
 * most recently loaded into that wheel.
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

public class TripleWheelPopup extends SimplePopupBase {

    private CommonPopupTitleBar titleBar;
    private Wheel firstWheel;
    private Wheel secondWheel;
    private Wheel thirdWheel;
    private String title;
    private String message;
    private List<String> firstWheelItems;
    private List<String> firstItems;
    private List<String> secondItems;
    private List<String> thirdItems;
    private HashMap<String, List<String>> secondItemsMap;
    private HashMap<String, List<String>> thirdItemsMap;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    
    /**
     * A value of -1 means no saved selection; restoreSelection only applies an index that is zero
     * or more and below its list's size.
     */
    private int firstIndex = -1;
    private int secondIndex = -1;
    private int thirdIndex = -1;

    /**
     * Before any listener exists, the second and third wheels are filled from the first entry of
     * firstItems. This assumes the map has a non-empty list for that entry, because get(0) is
     * called on it.
     */
    private void setupWheelListeners() {
        if (firstItems != null) {
            String first = firstItems.get(0);
            if (secondItemsMap != null) {
                List<String> second = secondItemsMap.get(first);
                secondWheel.setData(second);
                secondItems = second;
                if (thirdItemsMap != null) {
                    // The third column is keyed by the first row of the second list, which matches
                    // what the second wheel shows right after it is filled.
                    String value = second.get(0);
                    thirdItems = thirdItemsMap.get(value);
                    thirdWheel.setData(thirdItems);
                }
            }
        }
        firstWheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The chosen string is the map key. If it has no mapping, the wheel gets a single
                // blank entry, so it always has one row and the later get(0) still works.
                String item = firstItems.get(index);
                if (secondItemsMap != null) {
                    List<String> seconds = secondItemsMap.get(item);
                    if (seconds == null) {
                        seconds = new ArrayList<>();
                        seconds.add("");
                    }
                    secondWheel.setData(seconds);
                    secondItems = seconds;
                    if (thirdItemsMap != null) {
                        // After the first wheel changes, the third column follows the first row of
                        // the new second list, not the row the second wheel had selected before.
                        String value = seconds.get(0);
                        List<String> thirds = thirdItemsMap.get(value);
                        if (thirds == null) {
                            thirds = new ArrayList<>();
                            thirds.add("");
                        }
                        thirdWheel.setData(thirds);
                        thirdItems = thirds;
                    }
                }
                // Setting the content description and then firing a hover-enter event lets
                // accessibility services read out the newly selected value.
                firstWheel.setContentDescription(getFirstSelectedValue());
                firstWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });
        secondWheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The third wheel is reloaded only when both the current second list and the third
                // map exist. Otherwise the listener only updates the announcement.
                if (secondItems != null && thirdItemsMap != null) {
                    String item = secondItems.get(index);
                    thirdItems = thirdItemsMap.get(item);
                    if (thirdItems == null) {
                        thirdItems = new ArrayList<>();
                        thirdItems.add("");
                    }
                    thirdWheel.setData(thirdItems);
                }
                secondWheel.setContentDescription(getSecondSelectedValue());
                secondWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });
        thirdWheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                thirdWheel.setContentDescription(getThirdSelectedValue());
                thirdWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });
        // This runs last so that saved indices override the default first-row seeding done above.
        restoreSelection();
    }
    
    /**
     * Each level cascades into the next. For example, with firstIndex 2 the first wheel selects
     * entry 2 and secondItems is replaced by that entry's mapped list. secondIndex is then checked
     * against that new list before it picks the third list.
     */
    private void restoreSelection() {
        if (firstItems != null && firstIndex >= 0 && firstIndex < firstItems.size()) {
            firstWheel.setSelectedIndex(firstIndex);
            String first = firstItems.get(firstIndex);
            secondItems = secondItemsMap.get(first);
            secondWheel.setData(secondItems);
        }
        
        if (secondItems != null && secondIndex >= 0 && secondIndex < secondItems.size()) {
            secondWheel.setSelectedIndex(secondIndex);
            String second = secondItems.get(secondIndex);
            thirdItems = thirdItemsMap.get(second);
            thirdWheel.setData(thirdItems);
        }
        
        if (thirdItems != null && thirdIndex >= 0 && thirdIndex < thirdItems.size()) {
            thirdWheel.setSelectedIndex(thirdIndex);
        }
    }

    private void setupTitleBar() {
        titleBar = (CommonPopupTitleBar) mRootView.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        // The message is set only when a title is present, so a message given without a title is
        // never shown.
        if(!TextUtils.isEmpty(title)) {
            titleBar.setMessage(message);
        }
        // Both buttons run the optional external listener first and always dismiss the popup
        // afterwards, whether or not a listener was set.
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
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

    @Override
    protected int getLayout() {
        return R.layout.triple_wheel_popup;
    }

    @Override
    protected void initView() {
        // The wheels must be found before setupWheelListeners runs, because it reads and writes
        // all three of them.
        firstWheel = (Wheel) mRootView.findViewById(R.id.wheel_first);
        firstWheel.setData(firstWheelItems);
        firstItems = firstWheelItems;
        secondWheel = (Wheel) mRootView.findViewById(R.id.wheel_second);
        thirdWheel = (Wheel) mRootView.findViewById(R.id.wheel_third);
        setupTitleBar();
        setupWheelListeners();
    }

    public int getFirstSelectedIndex() {
        return firstWheel.getSelectedIndex();
    }

    public String getFirstSelectedValue() {
        return firstItems.get(getFirstSelectedIndex());
    }

    public int getSecondSelectedIndex() {
        return secondWheel.getSelectedIndex();
    }

    public String getSecondSelectedValue() {
        return secondItems.get(getSecondSelectedIndex());
    }

    public int getThirdSelectedIndex() {
        return thirdWheel.getSelectedIndex();
    }

    public String getThirdSelectedValue() {
        return thirdItems.get(getThirdSelectedIndex());
    }

    public interface PopupCallback {
    }
}
