/*
 * The login SDK's stored account values (token, uid, phone, session, e-mail ...), kept in the
 * "login_store" preferences of the application. clear() forgets them all; clearLoginState()
 * forgets only the sign-in (token, uid, ticket, session), keeping the phone and e-mail for the next
 * sign-in.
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

    /** The application context the store keeps its values in. */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    private String read(String key) {
        return preferences().getString(key, "");
    }

    private void write(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getToken() {
        return read("token");
    }

    public void setToken(String token) {
        write("token", token);
    }

    public String getUid() {
        return read("uid");
    }

    public void setUid(String uid) {
        write("uid", uid);
    }

    public String getTicket() {
        return read("ticket");
    }

    public void setTicket(String ticket) {
        write("ticket", ticket);
    }

    public String getSessionId() {
        return read("session_id");
    }

    public void setSessionId(String sessionId) {
        write("session_id", sessionId);
    }

    public String getCell() {
        return read("cell");
    }

    public void setCell(String cell) {
        write("cell", cell);
    }

    public String getEmail() {
        return read("email");
    }

    public void setEmail(String email) {
        write("email", email);
    }

    /** The scene the login interceptor is asked about after a sign-in. */
    public String getInterceptInfo() {
        return read("intercept_info");
    }

    public void setInterceptInfo(String interceptInfo) {
        write("intercept_info", interceptInfo);
    }

    public boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    public void clearLoginState() {
        preferences().edit().remove("token").remove("uid").remove("ticket").remove("session_id").apply();
    }
}
