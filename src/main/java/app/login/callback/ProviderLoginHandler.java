/*
 * Performs a login with a token and reports back through a TokenCallback.
 */
package app.login.callback;

import android.content.Context;

public interface ProviderLoginHandler {
    void login(Context context, String token, TokenCallback callback);
}
