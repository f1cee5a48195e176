/*
 * Stand-in for the login SDK's second config facade (com.didi.unifylogin.api, the maker's OneLogin
 * SDK), written from WalletApplicationDelegate, which adds a callback that clears the wallet's web
 * cookies. The callback is held with the logout listeners in LoginSession, so it runs each time
 * the account signs out; a callback is held once however often it is added. For the domain service
 * it also answers the sign-in state (from the account information API) and the domain key API,
 * which holds no key data, since the stand-in gets none from a server. Membership's init adds a
 * sign-in listener and a block to run once the SDK is ready; the unify-login handler prepares and
 * starts a sign-in for a server session, which ends cancelled. A sign-in with no session opens the
 * login pages' phone page, changing the e-mail their e-mail status page.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import app.login.callback.LoginResultListener;
import app.login.callback.SimpleSuccessListener;

import com.didi.unifylogin.base.net.pojo.response.DomainKeyData;
import com.didi.unifylogin.base.view.LoginHostActivity;

public final class LoginApiConfig2 {
    private static final LoginApiConfig2 INSTANCE = new LoginApiConfig2();

    private LoginApiConfig2() {
    }

    public static LoginApiConfig2 getInstance() {
        return INSTANCE;
    }

    /** When set, the login pages send no tracking events. */
    private volatile boolean trackingDisabled;

    public boolean isTrackingDisabled() {
        return trackingDisabled;
    }

    public void setTrackingDisabled(boolean trackingDisabled) {
        this.trackingDisabled = trackingDisabled;
    }

    public static DomainApi getApi() {
        return DOMAIN_API;
    }

    public static LoginState getLoginState() {
        return () -> {
            LoginInfoApi info = p_2.e();
            return info != null && info.d();
        };
    }

    private static final DomainApi DOMAIN_API = new DomainApi() {
        @Override
        public DomainKeyData getDomainKeyData(Context context) {
            return null;
        }

        @Override
        public void updateDomainKey(Context context, Runnable onUpdated) {
        }
    };

    public interface DomainApi {
        DomainKeyData getDomainKeyData(Context context);

        void updateDomainKey(Context context, Runnable onUpdated);
    }

    /** Where the app adds its sign-in listeners and its success listeners (held in LoginSession). */
    public static ListenerRegistry getListenerRegistry() {
        return LISTENER_REGISTRY;
    }

    /** The same as getListenerRegistry().addLoginResultListener, called on the instance. */
    public void addLoginResultListener(LoginResultListener listener) {
        LISTENER_REGISTRY.addLoginResultListener(listener);
    }

    public interface ListenerRegistry {
        void addLoginResultListener(LoginResultListener listener);

        void addSuccessListener(SimpleSuccessListener listener);
    }

    private static final ListenerRegistry LISTENER_REGISTRY = new ListenerRegistry() {
        private final LoginListenerApiImpl api = new LoginListenerApiImpl();

        @Override
        public void addLoginResultListener(LoginResultListener listener) {
            api.a(listener);
        }

        @Override
        public void addSuccessListener(SimpleSuccessListener listener) {
            api.d(listener);
        }
    };

    public interface LoginState {
        boolean isLoggedIn();
    }

    public void addCallback(SimpleSuccessListener callback) {
        if (callback != null && !LoginSession.logoutListeners.contains(callback)) {
            LoginSession.logoutListeners.add(callback);
        }
    }

    private SimpleSuccessListener autoLoginCallback;

    /**
     * Sets the block run when the SDK wants the app to start a sign-in by itself, which is after a
     * sign-out: it is held with the logout listeners, in place of the block set before.
     */
    public void setAutoLoginCallback(SimpleSuccessListener callback) {
        if (autoLoginCallback != null) {
            LoginSession.logoutListeners.remove(autoLoginCallback);
        }
        autoLoginCallback = callback;
        addCallback(callback);
    }

    /** Adds a listener told of each sign-in; held once with the SDK's other login listeners. */
    public void addLoginListener(LoginResultListener listener) {
        if (listener != null && !LoginSession.loginListeners.contains(listener)) {
            LoginSession.loginListeners.add(listener);
        }
    }

    /** Readies the SDK's sign-in page for a login; the stand-in has no page to ready. */
    public void prepare(Context context, String scene) {
    }

    /**
     * Starts the SDK's sign-in for a server session. No sign-in service stands behind the
     * stand-in, so nobody can sign in: every login listener is told the sign-in was cancelled.
     */
    public void startLogin(Context context, String sessionId) {
        for (LoginResultListener listener : LoginSession.loginListeners) {
            listener.onCancel();
        }
    }

    /**
     * Starts the SDK's sign-in with no server session: the login pages' host at the phone page
     * (STATE_INPUT_PHONE), as the action API's sign-in does.
     */
    public void startLogin(Context context) {
        LoginHostActivity.start(context, com.didi.unifylogin.utils.LoginState.STATE_INPUT_PHONE);
    }

    /** Signs the account out (the scene names who asked); the logout listeners are told. */
    public void logout(Context context, String scene) {
        LoginSession.signOut();
    }

    /**
     * Asks the SDK to reload its configuration (domains, route key) after the login server sent a
     * new route key. No sign-in service stands behind the stand-in, so there is nothing to reload;
     * the optional block runs at once.
     */
    public void refresh(Context context, Runnable onRefreshed) {
        if (onRefreshed != null) {
            onRefreshed.run();
        }
    }

    /**
     * Reports an event of the SDK (a name, the request path it concerns, a message) to the app's
     * login event tracker, when the app registered one.
     */
    public void reportEvent(Context context, String name, String path, String message) {
        app.login.callback.EventTracker tracker = app.login.callback.LoginRegistry.getEventTracker();
        if (tracker != null) {
            java.util.Map<String, Object> params = new java.util.HashMap<>();
            params.put("path", path);
            params.put("message", message);
            tracker.trackEvent(name, "login", params);
        }
    }

    /**
     * Opens the SDK's page that changes the account's e-mail: the login pages' host at the e-mail
     * status page (STATE_PRE_SET_EMAIL), as the action API's change-e-mail does. The listener is
     * not called.
     */
    public void editEmail(android.app.Activity activity, SimpleSuccessListener listener) {
        // The nested LoginState here is the sign-in state; the page states are the utils' LoginState.
        LoginHostActivity.start(activity, com.didi.unifylogin.utils.LoginState.STATE_PRE_SET_EMAIL);
    }

    /** Runs the block once the SDK is ready, which the stand-in is from the start. */
    public void onAppReady(Runnable block) {
        block.run();
    }

    /** Whether someone is signed in (from the account information API). */
    public boolean isLoggedIn() {
        return getLoginState().isLoggedIn();
    }

    /** The country the account signed in from; empty, since nobody signs in here. */
    public String getCountry() {
        return isLoggedIn() ? LoginSession.country : "";
    }

    /** The calling code of the signed-in phone number; empty, since nobody signs in here. */
    public String getCountryCode() {
        return isLoggedIn() ? LoginSession.countryCode : "";
    }

    public static LoginManager getLoginManager() {
        return LOGIN_MANAGER;
    }

    /** Refreshes the SDK's account state after the app signed in on its own. */
    public interface LoginManager {
        void refreshLogin();
    }

    private static final LoginManager LOGIN_MANAGER = () -> {
        // No sign-in service stands behind the stand-in, so there is no account state to fetch.
    };
}
