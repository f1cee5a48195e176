/*
 * Bottom-sheet dialog with a fixed theme and window animation style that always opens fully
 * expanded. Its drag setting is kept in a field, so a value given before onCreate is applied
 * there, and a later value also goes straight to the behavior.
 */
package com.fenrano.navigation.core.overlay;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.fenrano.navigation.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DBottomSheetDialog extends BottomSheetDialog
{
    private boolean draggable = true;
    /**
     * Read during field initialization, which runs after the superclass constructor, so the
     * constructor body can already use the window.
     */
    private final Window window = getWindow();

    public DBottomSheetDialog(@NonNull Context context)
    {
        super(context, R.style.DriverMap_BottomDialog);

        if (window != null)
        {
            window.setWindowAnimations(R.style.DriverMap_DialogAnimBottom);
        }
    }

    public void setDraggable2(boolean draggable)
    {
        this.draggable = draggable;

        if (getBehavior() != null)
        {
            getBehavior().setDraggable(draggable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getBehavior() != null)
        {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            getBehavior().setDraggable(draggable);
        }
    }

    @Override
    public void show()
    {
        super.show();
    }
}
