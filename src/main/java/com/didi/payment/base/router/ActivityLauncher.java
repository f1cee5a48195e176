/*
 * Starts an activity for a result on behalf of any caller and hands the result to a callback: a
 * headless fragment added to the launching activity starts the page and receives its result, so
 * the caller needs no onActivityResult of its own.
 */
package com.didi.payment.base.router;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityLauncher {

    private static final String TAG = "pay_activity_launcher";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Activity activity;

    private ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityLauncher init(Activity activity) {
        return new ActivityLauncher(activity);
    }

    /**
     * On a FragmentActivity the result comes back through the callback; another activity only
     * starts the page, and the callback is told RESULT_CANCELED at once.
     */
    public void startActivityForResult(Intent intent, Callback callback) {
        if (activity instanceof FragmentActivity) {
            resultFragment((FragmentActivity) activity).start(intent, callback);
        } else {
            activity.startActivity(intent);
            if (callback != null) {
                callback.onActivityResult(Activity.RESULT_CANCELED, null);
            }
        }
    }

    private static ResultFragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof ResultFragment) {
            return (ResultFragment) found;
        }
        ResultFragment fragment = new ResultFragment();
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** The headless fragment: one request code per pending start. */
    public static class ResultFragment extends Fragment {
        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextCode = 1;

        void start(Intent intent, Callback callback) {
            int code = nextCode++ & 0xffff;
            callbacks.put(code, callback);
            startActivityForResult(intent, code);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
