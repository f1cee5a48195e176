/*
 * A deprecated GlobalTextView subclass that adds no behaviour of its own. Each constructor
 * forwards to the matching superclass constructor and then calls the empty init.
 */
package com.didi.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.didiglobal.ui.text.GlobalTextView;

@Deprecated
public class DidiTextView extends GlobalTextView {


    public DidiTextView(Context context) {
        super(context);
        init();
    }

    public DidiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DidiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
       
    }

}
