/*
 * Base for sheet presenters, holding the context, a cancelable flag and hasExtra, which subclasses
 * set when the sheet has an input area.
 */
package com.didi.global.globalone.sheet;

import android.content.Context;

public abstract class SheetPresenter {
    protected boolean hasExtra = false;
    private boolean cancelable;
    protected Context context;

    public SheetPresenter(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

}
