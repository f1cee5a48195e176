/*
 * A base dialog fragment that posts show and dismiss to the main thread through one Handler and
 * uses the state-loss-tolerant calls. show adds the fragment under the given tag, or
 * "__didi_dialog" when the tag is empty, after dismissing any other dialog under that tag. dismiss
 * always goes through the state-loss path.
 */
package com.didi.global.globaluikit.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class LEGOBaseDialogFragment extends DialogFragment {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Cancels any pending dismiss posted by this fragment, so only the latest dismiss runs.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures are printed, not thrown, for example if the fragment is already
                    // detached.
                    LEGOBaseDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        final String tempTag = TextUtils.isEmpty(tag) ? "__didi_dialog" : tag;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragmentManager == null || fragmentManager.isDestroyed()) {
                    return;
                }
                // 先移除之前的dialog
                Fragment fragment = fragmentManager.findFragmentByTag(tempTag);
                // This fragment is already added under the tag, so it is not added twice.
                if (fragment == LEGOBaseDialogFragment.this) {
                    return;
                } else if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                try {
                    fragmentTransaction.add(LEGOBaseDialogFragment.this, tempTag);
                    // Committing with state loss allowed lets a show after onSaveInstanceState go
                    // through without throwing.
                    fragmentTransaction.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
