/*
 * Provides a bottom sheet dialog that applies a given peek height and stops dragging once the
 * sheet is fully expanded. The constructor applies a dialog style and a bottom window animation,
 * and stores the peek height. In onCreate, after the superclass call, the sheet's behavior is
 * looked up and cached, the peek height is applied and a state callback is registered. After the
 * sheet reaches STATE_EXPANDED, the callback turns dragging off and nothing here turns it back on.
 */
package com.didi.map.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.didi.map.common.R.style;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyBottomSheetDialog extends BottomSheetDialog {
    /**
     * Null until the first lookup that finds the sheet view; every later lookup then returns this
     * cached behavior.
     */
    private BottomSheetBehavior<View> sheetBehavior;
    private final Window dialogWindow;
    private final int peekHeight;

    public MyBottomSheetDialog(@NonNull Context context, int peekHeight) {
        super(context, style.DriverMap_SimpleDialog);
        dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(style.DriverMap_DialogAnimBottom);
        }
        this.peekHeight = peekHeight;
    }

    static BottomSheetBehavior getBehavior(MyBottomSheetDialog dialog) {
        return dialog.getSheetBehavior();
    }

    /**
     * Returns null when the window has no design_bottom_sheet view yet, which is why every caller
     * checks for null first.
     */
    private BottomSheetBehavior<View> getSheetBehavior() {
        if (sheetBehavior != null) {
            return sheetBehavior;
        }

        View view = dialogWindow.findViewById(R.id.design_bottom_sheet);
        if (view == null) {
            return null;
        }
        sheetBehavior = BottomSheetBehavior.from(view);
        return sheetBehavior;
    }

    private void addSheetCallback() {
        if (getSheetBehavior() != null) {
            getSheetBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int state) {
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        getBehavior(MyBottomSheetDialog.this).setDraggable(false);
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float slideOffset) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // The behavior lookup below needs the sheet view to be present in the window, so it runs
       // after the superclass call.
       super.onCreate(savedInstanceState);

        if (getSheetBehavior() != null) {
            getSheetBehavior().setPeekHeight(peekHeight);
        }

        addSheetCallback();
    }

    @Override
    public void show() {
        super.show();
    }


}
