/*
 * Temporarily turns off autofill for a view and its descendants, and later puts back the view's
 * earlier setting. suppress and restore are paired, and autofillSuppressed makes each act only
 * once per state change. Below Android O, or when the feature flag disables the guard, both do
 * nothing.
 */
package com.didi.flutter.nacho;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;

/**
 * Autofill 临时屏蔽与恢复工具类
 */
public final class AutofillGuard {

    private final View view;
    private int originalImportance;
    private boolean autofillSuppressed;
    private final boolean globalDisabled;

    public AutofillGuard(View view) {
        this.view = view;
        this.autofillSuppressed = false;
        // Read once here, so a later flag change does not affect a guard that already exists.
        this.globalDisabled = NachoFeatureFlags.getInstance().isAutofillGuardDisabled();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && view != null) {
            this.originalImportance = view.getImportantForAutofill();
        }
    }

    public void suppress() {
        if (globalDisabled) return;
        if (view == null || autofillSuppressed) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            try {
                AutofillManager manager = view.getContext().getSystemService(AutofillManager.class);
                if (manager != null) {
                    // Ends any autofill session already in progress; failures are swallowed so
                    // that suppression still counts as done.
                    manager.cancel();
                }
            } catch (Exception ignored) {
            }
            autofillSuppressed = true;
        }
    }

    public void restore() {
        if (globalDisabled) return;
        if (view == null || !autofillSuppressed) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setImportantForAutofill(originalImportance);
            autofillSuppressed = false;
        }
    }

    /**
     * Put on a FlutterView that is not yet attached to its engine: autofill stays off until
     * onEngineAttached, since the view has no engine to answer autofill requests with.
     */
    public void install() {
        suppress();
    }

    /** The view now has its engine: autofill is put back as it was. */
    public void onEngineAttached() {
        restore();
    }
}
