package app.facade;

import android.content.Context;
import android.os.Bundle;

/**
 * Passes activity-style lifecycle events, context attach and detach, and the login check to a
 * delegate fetched once when the class initializes and shared through getInstance. The proxy keeps
 * no state of its own. Call order, such as attachContext before detachContext, is therefore left
 * entirely to the delegate. Without a delegate, every event is dropped and isLogin reports false.
 */
public final class LoginLifecycleProxy implements LoginLifecycle {

    private static final LoginLifecycleProxy INSTANCE;

    private final LoginLifecycle delegate;

    static {
        INSTANCE = new LoginLifecycleProxy();
    }

    public static final LoginLifecycleProxy getInstance() {
        return INSTANCE;
    }

    private LoginLifecycleProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(LoginLifecycle.class)
                .getProvider();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (delegate != null) {
            delegate.onCreate(bundle);
        }
    }

    @Override
    public final void onResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (delegate != null) {
            delegate.onSaveInstanceState(bundle);
        }
    }

    @Override
    public final void attachContext(Context ctx) {
        if (delegate != null) {
            delegate.attachContext(ctx);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        if (delegate != null) {
            delegate.onRestoreInstanceState(bundle);
        }
    }

    @Override
    public final void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public final void detachContext(Context ctx) {
        if (delegate != null) {
            delegate.detachContext(ctx);
        }
    }

    @Override
    public final boolean isLogin() {
        // Reads as logged out whenever no delegate exists.
        return delegate != null && delegate.isLogin();
    }
}
