/*
 * Runs a payment transaction screen and owns its confirm dialog and its exit reporting, while
 * PayTransPresenter drives the actual flow. start stores the callback in a static field and packs
 * the parameters into the Intent as JSON. onCreate unpacks them and hands everything to the
 * presenter. The presenter is expected to call markSuccess or markFailure before finish, which
 * reports the outcome and waits for any open drawer to close. onDestroy clears the static
 * callback once the screen finishes.
 */
package com.didichuxing.security.cardverify.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.globaluikit.drawer.DismissListener;
import com.didi.global.globaluikit.drawer.LegoDrawer;
import com.didichuxing.security.cardverify.presenter.PayTransPresenter;
import com.didichuxing.security.cardverify.utils.DialogFactory;
import com.google.gson.Gson;

import paystatus.PayStatusReporter;
import verify.PayParam2;
import verify.VerifyLauncher.ResultCallback;

public class RandomPayTransActivity extends FragmentActivity {
    /**
     * Static, so it passes from start to onCreate without going through the Intent, and only one
     * callback is held at a time.
     */
    public static ResultCallback payCallback;
    private LegoDrawer dialog = null;

    // 1 reports success on finish, 2 reports failure, anything else reports nothing
    private int exitMode;

    public static void start(Context ctx, PayParam2 payParam2, String type, ResultCallback callback) {
        payCallback = callback;

        Intent intent = new Intent(ctx, RandomPayTransActivity.class);
        intent.putExtra("param", new Gson().toJson(payParam2));
        intent.putExtra("msg", type);

        if (!(ctx instanceof Activity)) {
            // A non-Activity context has no task to launch into, so Android requires NEW_TASK
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public void markSuccess() {
        exitMode = 1;
    }

    public void markFailure() {
        exitMode = 2;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            // Closes the drawer through its back handling rather than a direct dismiss.
            dialog.handleBack();
        }
    }

    public void showDialog(final String message, final View.OnClickListener okClick, final View.OnClickListener cancelClick) {
        if (dialog != null && dialog.isShowing()) {
            // While a drawer is open, the new one is built only after the old one has finished
            // dismissing, so two drawers are never shown together.
            dialog.setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    dialog = DialogFactory.create(RandomPayTransActivity.this, message, okClick, cancelClick);
                }
            });
            dialog.dismiss();
        } else {
            dialog = DialogFactory.create(this, message, okClick, cancelClick);
        }
    }

    @Override
    public void finish() {
        // The outcome is reported before any dialog handling, and on every call to finish.
        if (2 == exitMode) {
            PayStatusReporter.reportFailure();
        } else if (1 == exitMode) {
            PayStatusReporter.reportSuccess();
        }
        if (dialog != null && dialog.isShowing()) {
            // super.finish is deferred until the drawer has dismissed, so the activity does not
            // close under an animating drawer.
            dialog.setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    RandomPayTransActivity.super.finish();
                }
            });
            dialog.dismiss();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reverses the JSON packing done in start.
        PayParam2 payParam2 = new Gson().fromJson(getIntent().getStringExtra("param"), PayParam2.class);
        String type = getIntent().getStringExtra("msg");

        new PayTransPresenter(payParam2).start(this, payParam2, type, payCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static callback once the screen finishes keeps it from outliving this
        // screen or leaking into a later start; a screen rebuilt after a rotation still gets it.
        if (isFinishing()) {
            payCallback = null;
        }
    }
}
