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

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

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

    /** The phone number of the last sign-in (its cell). */
    public String getPhone() {
        return getCell();
    }

    public void setCell(String cell) {
        write("cell", cell);
    }

    public String getEmail() {
        return read("email");
    }

    /** The account's e-mail under the names the e-mail pages use. */
    public String getBindEmail() {
        return getEmail();
    }

    public String getCurrentEmail() {
        return getEmail();
    }

    /** Keeps the account's (new) e-mail. */
    public void saveEmail(String email) {
        setEmail(email);
    }

    public void setEmail(String email) {
        write("email", email);
    }

    /** The result of the last face check kept for a face sign-in; a new attempt starts without it. */
    public void setFaceData(String faceData) {
        write("face_data", faceData);
    }

    /** The account session (X-IBT-Account-Session) the account service gave the Flutter pages. */
    public String getAccountSession() {
        return read("account_session");
    }

    public void setAccountSession(String accountSession) {
        write("account_session", accountSession);
    }

    public boolean hasEmail() {
        return preferences().getBoolean("has_email", false);
    }

    public void setHasEmail(boolean hasEmail) {
        preferences().edit().putBoolean("has_email", hasEmail).apply();
    }

    /** Whether the account's e-mail is verified (the sign-up info page's e-mail was accepted). */
    public boolean isEmailVerified() {
        return preferences().getBoolean("email_verified", false);
    }

    public void setEmailVerified(boolean verified) {
        preferences().edit().putBoolean("email_verified", verified).apply();
    }

    public boolean isEmailBound() {
        return preferences().getBoolean("email_bound", false);
    }

    public void setEmailBound(boolean bound) {
        preferences().edit().putBoolean("email_bound", bound).apply();
    }

    /** The scene the login interceptor is asked about after a sign-in. */
    public String getInterceptInfo() {
        return read("intercept_info");
    }

    public void setInterceptInfo(String interceptInfo) {
        write("intercept_info", interceptInfo);
    }

    public String getTerminalId() {
        return read("terminal_id");
    }

    public void setTerminalId(String terminalId) {
        write("terminal_id", terminalId);
    }

    /** The country the login server located the device in (the route key's l_country). */
    public String getLocationCountry() {
        return read("location_country");
    }

    public void setLocationCountry(String locationCountry) {
        write("location_country", locationCountry);
    }

    /** The slider captcha id kept for when the config request gives none ("" if none is kept). */
    public String getDefaultCaptchaId() {
        return read("default_captcha_id");
    }

    /** The slider captcha id kept for Arabic ("" if none is kept). */
    public String getArabicCaptchaId() {
        return read("arabic_captcha_id");
    }

    public String getLocationCity() {
        return read("location_city");
    }

    public void setLocationCity(String locationCity) {
        write("location_city", locationCity);
    }

    /** The privacy agreement version the user withdrew from when signing off for that reason. */
    public String getRecalledPrivacyVersion() {
        return read("recalled_privacy_version");
    }

    public void setRecalledPrivacyVersion(String version) {
        write("recalled_privacy_version", version);
    }

    public long getLogoutTime() {
        return preferences().getLong("logout_time", 0L);
    }

    public void setLogoutTime(long time) {
        preferences().edit().putLong("logout_time", time).apply();
    }

    /** Forgets the account values after the account was deleted: its phone and e-mail too. */
    public void clearDeletedAccount() {
        preferences().edit().remove("cell").remove("email").apply();
    }

    /** Forgets the sign-in after a sign-off (token, uid, ticket, session). */
    public void clearLoginInfo() {
        clearLoginState();
    }

    /** The reply of the last password sign-in (kept in memory; a new attempt forgets it). */
    private volatile BaseLoginSuccessResponse lastResponse;

    public BaseLoginSuccessResponse getLastResponse() {
        return lastResponse;
    }

    public void setLastResponse(BaseLoginSuccessResponse response) {
        lastResponse = response;
    }

    /** Forgets the sign-in before a fresh login is started (token, uid, ticket, session). */
    public void reset() {
        clearLoginState();
    }

    /**
     * Keeps the sign-in a login reply carries: its ticket (the token of later requests), uid, and
     * the account's cell and e-mail when the reply has them.
     */
    public void saveLoginResponse(BaseLoginSuccessResponse response) {
        if (response == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit()
                .putString("token", response.ticket)
                .putString("ticket", response.ticket)
                .putString("uid", String.valueOf(response.uid));
        if (response.cell != null && !response.cell.isEmpty()) {
            editor.putString("cell", response.cell);
        }
        if (response.email != null && !response.email.isEmpty()) {
            editor.putString("email", response.email);
        }
        editor.apply();
    }

    /**
     * Keeps a finished sign-in: the reply's sign-in (saveLoginResponse), and the cell and e-mail the
     * login flow's session holds where the reply carries none.
     */
    public void saveLoginSuccess(BaseLoginSuccessResponse response, com.didi.unifylogin.base.model.FragmentMessenger session) {
        if (response == null) {
            return;
        }
        saveLoginResponse(response);
        if (session != null && (response.cell == null || response.cell.isEmpty())
                && session.getCell() != null && !session.getCell().isEmpty()) {
            setCell(session.getCell());
        }
        if (session != null && (response.email == null || response.email.isEmpty())
                && session.getEmail() != null && !session.getEmail().isEmpty()) {
            setEmail(session.getEmail());
        }
    }

    /** The kind of user of the signed-in account (from its login reply). */
    public int getUserType() {
        return preferences().getInt("user_type", 0);
    }

    public void setUserType(int userType) {
        preferences().edit().putInt("user_type", userType).apply();
    }

    public boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    public void clearLoginState() {
        preferences().edit().remove("token").remove("uid").remove("ticket").remove("session_id").apply();
    }
    /**
     * Keeps a login reply for the page flow: the sign-in as saveLoginResponse(response) does, and
     * the user's role, which the follow-up action query sends.
     */
    public void saveLoginResponse(BaseLoginSuccessResponse response, FragmentMessenger messenger) {
        saveLoginResponse(response);
        if (response != null) {
            preferences().edit().putInt("role", response.role).apply();
        }
    }

    public int getRole() {
        return preferences().getInt("role", 0);
    }
}
