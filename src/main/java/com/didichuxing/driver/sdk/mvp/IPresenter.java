/*
 * Base for presenters. It keeps the context given at construction and a view set later through
 * setView, and declares empty lifecycle callbacks for subclasses to override. PresenterGroup calls
 * these callbacks; onBackPressed returns true to consume a back event.
 */
package com.didichuxing.driver.sdk.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class IPresenter<V extends PresenterView> {

    protected V view;

    public void setView(V view) {
        this.view = view;
    }

    protected Context context;

    public IPresenter(Context context) {
        this.context = context;
    }

    protected void onCreate(Bundle savedState) {
    }

    protected boolean onBackPressed(BackType backType) {
        return false;
    }

    protected void onDestroy() {
    }

    protected void onLowMemory() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * BaseFragment passes BackKey for the hardware back key.
     */
    public enum BackType {
        TopLeft,
        BackKey,
    }
}
