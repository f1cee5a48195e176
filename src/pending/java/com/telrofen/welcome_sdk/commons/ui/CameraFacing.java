/*
 * Base fragment that stores the Context it is attached to as its host, cast to the type parameter
 * T. Subclasses read it through getHost(), which returns null before onAttach() has run.
 * checkState() and onBackPressed() give default answers that subclasses can override.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.ui.BaseFragment;

public abstract class CameraFacing<T> extends BaseFragment {
    /**
     * Set in onAttach() and left in place after detach.
     */
    private T host;
    // Control-flow counters: flowCounter stays even and flowToggle odd, so the guarded throws never fire
    private static int flowToggle = 1;
    private static int flowCounter = 0;

    public T getHost() {
        int i = flowCounter + 5;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        T t = this.host;
        return t;
    }

    public int checkState() {
        int i = flowToggle + 61;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return 0;
    }

    /**
     * Returning false means this fragment does not consume the back press.
     */
    public boolean onBackPressed() {
        flowToggle = (flowCounter + 51) % 128;
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        flowCounter = (flowToggle + 29) % 128;
        super.onAttach(context);
        // Because of type erasure this cast is not checked here. A context of the wrong type fails
        // only where the host is used as its concrete type.
        host = (T) context;
        flowCounter = (flowToggle + 67) % 128;
    }
}
