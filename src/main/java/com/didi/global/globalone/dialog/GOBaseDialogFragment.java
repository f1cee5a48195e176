/*
 * A DialogFragment base whose show and dismiss are posted to a main-thread Handler and use commits
 * that allow state loss, so they can be called from any thread or after the host has saved its
 * state. Show and dismiss share that handler, which also decides their order.
 */
package com.didi.global.globalone.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class GOBaseDialogFragment extends DialogFragment {
    /**
     * Show and dismiss both post to this handler, so their work runs on the main thread in the
     * order it was posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Drops any show still waiting in the queue, so a show followed at once by a dismiss never
        // adds the fragment.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    GOBaseDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show(@NonNull final FragmentManager fragmentManager, @Nullable final String tag) {
        // A null or empty tag falls back to one fixed default, so untagged dialogs share a tag and
        // replace one another.
        final String dialogTag = TextUtils.isEmpty(tag) ? "__didi_dialog" : tag;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dialog和activity绑定了生命周期，运行到这里activity被关闭了，防止崩溃
                if (fragmentManager == null || fragmentManager.isDestroyed()) {
                    return;
                }
                Fragment oldFragment = fragmentManager.findFragmentByTag(dialogTag);
                // Showing this same instance again under its tag does nothing; a different dialog
                // holding the tag is dismissed before this one is added.
                if (oldFragment == GOBaseDialogFragment.this) return;
                if (oldFragment instanceof DialogFragment) {
                    ((DialogFragment) oldFragment).dismissAllowingStateLoss();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                try {
                    transaction.add(GOBaseDialogFragment.this, dialogTag);
                    transaction.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
