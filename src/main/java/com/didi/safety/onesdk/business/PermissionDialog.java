/*
 * The permission prompt a presenter offers its page: the page it shows on, the tracking of the
 * run it belongs to and what the confirm and cancel buttons do. Written from the presenters'
 * calls, which set nothing else.
 */
package com.didi.safety.onesdk.business;

import android.app.Activity;

public class PermissionDialog {
    private final Activity activity;
    private BuryPoint.Params trackParams;
    private Runnable positiveAction;
    private Runnable negativeAction;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public PermissionDialog setTrackParams(BuryPoint.Params params) {
        this.trackParams = params;
        return this;
    }

    public PermissionDialog setPositiveAction(Runnable action) {
        this.positiveAction = action;
        return this;
    }

    public PermissionDialog setNegativeAction(Runnable action) {
        this.negativeAction = action;
        return this;
    }
}
