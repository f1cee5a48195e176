/*
 * A deprecated button built on GlobalBaseButton that centres its content. Each constructor calls
 * init after the superclass constructor, so the gravity is set however the view is created or
 * inflated.
 */
package com.didi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.didiglobal.ui.text.GlobalBaseButton;

@Deprecated
public class DidiButton extends GlobalBaseButton {

    public DidiButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
    }


    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports this subclass's name to accessibility services instead of the parent's.
        return DidiButton.class.getName();
    }

    public DidiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    public DidiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
