/*
 * Presenter built from a SheetConfig, which it keeps; it copies the config's cancelable flag and
 * sets hasExtra when an input config is present.
 */
package com.didi.global.globalone.sheet;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DefaultSheetPresenter extends SheetPresenter {
    private SheetConfig config;

    public DefaultSheetPresenter(Context context, @NonNull SheetConfig config) {
        super(context);
        this.config = config;
        if (config.inputConfig != null) {
            hasExtra = true;
        }
        setCancelable(config.cancelable);
    }


}
