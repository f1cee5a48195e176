/*
 * Routes both showing and dismissing of a dialog fragment through one main-looper handler, so each
 * runs as a posted task that allows state loss. Every new show or dismiss first cancels whatever
 * task is still pending, so only the latest request takes effect.
 */
package com.didi.sdk.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialogFragment extends DialogFragment {

    private Handler handler;

    public BaseDialogFragment() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Clearing pending tasks first means a show posted just before this dismiss never runs,
        // and the reverse holds for show.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the framework dismissal are swallowed, so a dismiss on a
                    // fragment that is not attached ends quietly.
                    BaseDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            // Fragments shown without a tag share this default tag, so a second untagged dialog
            // replaces the first one below.
            tag = "__didi_dialog";
        }

        handler.removeCallbacksAndMessages(null);
        String finalTag = tag;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    Fragment fragment = fragmentManager.findFragmentByTag(finalTag);
                    // This fragment is already added under the tag, so adding it again is skipped.
                    if (fragment == BaseDialogFragment.this) {
                        return;
                    }

                    // A different dialog holding the same tag is dismissed before this one is
                    // added, which leaves at most one dialog per tag.
                    if (fragment != null && fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(BaseDialogFragment.this, finalTag);
                    transaction.commitAllowingStateLoss();
                }
            }
        });
    }
}
