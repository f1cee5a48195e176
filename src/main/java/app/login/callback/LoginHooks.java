/*
 * Base class of lifecycle hooks for a login FragmentActivity. Every method is a no-op, so
 * subclasses override only the hooks they need.
 */
package app.login.callback;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class LoginHooks {

    public void onCreate(FragmentActivity activity) {
    }

    public void onResume(FragmentActivity activity) {
    }

    public void onDestroy(FragmentActivity activity) {
    }

    /**
     * 包装Context
     */
    public Context wrapContext(Context context, FragmentActivity activity) {
        // By default returns the given context unchanged and ignores the activity.
        return context;
    }

    public void onRestore(@Nullable Bundle savedInstanceState, FragmentActivity activity) {
    }

}
