/*
 * The login SDK's stored account values (token, uid, phone, session, e-mail ...), kept in the
 * "login_store" preferences of the application. clear() forgets them all.
 */
package store;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public final class LoginStore {
    private static final String NAME = "login_store";
    private static final LoginStore INSTANCE = new LoginStore();

    private LoginStore() {
    }

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        preferences().edit().clear().apply();
    }
}
