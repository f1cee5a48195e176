package app.facade;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Contract for a login component driven by host lifecycle callbacks. It covers Bundle state save
 * and restore, context attach and detach, and a login check.
 */
public interface LoginLifecycle {

    void onCreate(Bundle bundle);

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void attachContext(@NonNull Context ctx);

    void onRestoreInstanceState(Bundle bundle);

    void onDestroy();

    void detachContext(Context ctx);

    boolean isLogin();
}
