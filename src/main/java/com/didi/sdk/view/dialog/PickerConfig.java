package com.didi.sdk.view.dialog;

import androidx.annotation.DrawableRes;

/** Style of the picker and loading dialogs: the drawable the loading dialog spins (0: its own). */
public class PickerConfig {

    @DrawableRes
    private int loadingDrawableRes;

    public void setProgressDrawable(@DrawableRes int drawableRes) {
        this.loadingDrawableRes = drawableRes;
    }

    @DrawableRes
    public int getLoadingDrawableRes() {
        return loadingDrawableRes;
    }
}
