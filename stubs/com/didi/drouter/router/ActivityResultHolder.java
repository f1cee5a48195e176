/*
 * Part of the DRouter stand-in: the headless fragment through which a request started with an
 * ActivityCallback starts its activity, so the result comes back to that callback instead of the
 * host activity. It removes itself once the result has been passed on.
 */
package com.didi.drouter.router;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityResultHolder extends Fragment {
    private RouterCallback.ActivityCallback callback;
    private int requestCode;

    /** Adds a holder to the activity and starts the intent from it for a result. */
    static void start(FragmentActivity activity, Intent intent, int requestCode,
                      RouterCallback.ActivityCallback callback) {
        ActivityResultHolder holder = new ActivityResultHolder();
        holder.callback = callback;
        holder.requestCode = requestCode;
        activity.getSupportFragmentManager().beginTransaction()
                .add(holder, "DRouter_activity_result_" + requestCode).commitNow();
        holder.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) {
            return;
        }
        RouterCallback.ActivityCallback cb = callback;
        callback = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (cb != null) {
            cb.onActivityResult(resultCode, data);
        }
    }
}
