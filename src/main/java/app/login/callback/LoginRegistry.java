/*
 * Holds process-wide login collaborators in static fields, so login code can look them up without
 * passing them around. Single-slot entries are replaced by their setter, so the last call wins,
 * and they read back as null until set. Multi-listener entries live in concurrent queues that can
 * be iterated while other threads add or remove entries. No method here invokes any callback;
 * dispatching is left to whoever reads the getters.
 */
package app.login.callback;

import com.didi.unifylogin.listener.LoginListeners$LoginInterceptor;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LoginRegistry {

    /**
     * Single-slot references: each setter overwrites the previous value, and passing null clears
     * it.
     */
    private static ActivityLoginCallback activityLoginCallback;
    private static LoginFlowCallback loginFlowCallback;
    private static LoginCallback loginListener;
    private static ActivityLoginListener cancelListener;
    private static LoginFlowListener loginFlowListener;
    private static LoginStarter loginStarter;
    private static LoginCallbackHandler loginCallbackHandler;
    private static LoginHooks loginHooks;

    /**
     * These queues allow add, remove and iteration from several threads without locking. Their
     * iterators are weakly consistent and never throw ConcurrentModificationException.
     */
    private static final ConcurrentLinkedQueue<ActivityStartListener> activityStartListeners = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<LoginResultListener> resultListeners = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<SimpleSuccessListener> successListeners = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<SuccessStringCallback> successStringCallbacks = new ConcurrentLinkedQueue<>();

    /**
     * More single slots, set and read the same way as the ones above.
     */
    private static ResultDispatcher resultDispatcher;
    private static LoginListeners$LoginInterceptor loginInterceptor;
    private static LocaleProvider localeProvider;
    private static LocationProvider locationProvider;
    private static EventTracker eventTracker;
    private static ToggleCheck toggleCheck;
    private static ProviderLoginHandler providerLoginHandler;

    /**
     * Returns null until setActivityLoginCallback has run.
     */
    public static ActivityLoginCallback getActivityLoginCallback() {
        return activityLoginCallback;
    }

    /**
     * Null until setToggleCheck is called, so callers must check before use.
     */
    public static ToggleCheck getToggleCheck() {
        return toggleCheck;
    }

    public static LoginFlowCallback getLoginFlowCallback() {
        return loginFlowCallback;
    }

    public static LoginCallback getLoginListener() {
        return loginListener;
    }

    public static ActivityLoginListener getCancelListener() {
        return cancelListener;
    }

    public static LoginFlowListener getLoginFlowListener() {
        return loginFlowListener;
    }

    public static LoginStarter getLoginStarter() {
        return loginStarter;
    }

    public static LoginCallbackHandler getLoginCallbackHandler() {
        return loginCallbackHandler;
    }

    public static LoginHooks getLoginHooks() {
        return loginHooks;
    }

    /**
     * Returns the field itself, so callers register and unregister start listeners by changing the
     * returned queue directly.
     */
    public static ConcurrentLinkedQueue<ActivityStartListener> getActivityStartListeners() {
        return activityStartListeners;
    }

    /** A new sign-in attempt starts: the last attempt's reply is forgotten. */
    public static void resetLoginFlow() {
        store.LoginStore.getInstance().setLastResponse(null);
    }

    public static ConcurrentLinkedQueue<LoginResultListener> getResultListeners() {
        return resultListeners;
    }

    public static ConcurrentLinkedQueue<SimpleSuccessListener> getSuccessListeners() {
        return successListeners;
    }

    /**
     * Also returns the live queue; callers add and remove string callbacks on it directly.
     */
    public static ConcurrentLinkedQueue<SuccessStringCallback> getSuccessStringCallbacks() {
        return successStringCallbacks;
    }

    /**
     * Null until setResultDispatcher is called; callers must check before dispatching.
     */
    public static ResultDispatcher getResultDispatcher() {
        return resultDispatcher;
    }

    public static LocaleProvider getLocaleProvider() {
        return localeProvider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static EventTracker getEventTracker() {
        return eventTracker;
    }

    public static LoginListeners$LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static ProviderLoginHandler getProviderLoginHandler() {
        return providerLoginHandler;
    }

    /**
     * Replaces any earlier callback; only one is kept at a time.
     */
    public static void setActivityLoginCallback(ActivityLoginCallback callback) {
        activityLoginCallback = callback;
    }

    public static void setLoginFlowCallback(LoginFlowCallback callback) {
        loginFlowCallback = callback;
    }

    public static void setLoginListener(LoginCallback listener) {
        loginListener = listener;
    }

    public static void setCancelListener(ActivityLoginListener listener) {
        cancelListener = listener;
    }

    public static void setLoginFlowListener(LoginFlowListener listener) {
        loginFlowListener = listener;
    }

    public static void setLoginStarter(LoginStarter starter) {
        loginStarter = starter;
    }

    /**
     * Replaces the handler. Later reads of getLoginCallbackHandler see the new one, while
     * references fetched earlier still point to the old one.
     */
    public static void setLoginCallbackHandler(LoginCallbackHandler handler) {
        loginCallbackHandler = handler;
    }

    public static void setLoginHooks(LoginHooks hooks) {
        loginHooks = hooks;
    }

    public static void setResultDispatcher(ResultDispatcher dispatcher) {
        resultDispatcher = dispatcher;
    }

    public static void setLocaleProvider(LocaleProvider provider) {
        localeProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setEventTracker(EventTracker tracker) {
        eventTracker = tracker;
    }

    public static void setToggleCheck(ToggleCheck check) {
        toggleCheck = check;
    }

    /**
     * Stores the login library's interceptor as it is, with no wrapping.
     */
    public static void setLoginInterceptor(LoginListeners$LoginInterceptor interceptor) {
        loginInterceptor = interceptor;
    }

    /**
     * Keeps one handler only; a second call discards the first.
     */
    public static void setProviderLoginHandler(ProviderLoginHandler handler) {
        providerLoginHandler = handler;
    }

    /**
     * Adding the same listener twice stores it twice, so anyone iterating sees it twice. A null
     * listener makes the queue throw NullPointerException.
     */
    public static void addResultListener(LoginResultListener listener) {
        resultListeners.add(listener);
    }

    /**
     * Follows the same duplicate and null rules as addResultListener.
     */
    public static void addSuccessListener(SimpleSuccessListener listener) {
        successListeners.add(listener);
    }

    /**
     * Removes one matching entry found by equals, so after two adds of the same listener one
     * remove leaves one copy. A listener that is not in the queue is ignored.
     */
    public static void removeResultListener(LoginResultListener listener) {
        resultListeners.remove(listener);
    }

    /**
     * Follows the same rule as removeResultListener: one occurrence per call, and absent entries
     * are ignored.
     */
    public static void removeSuccessListener(SimpleSuccessListener listener) {
        successListeners.remove(listener);
    }

    public static LoginHandler getLoginHandler() {
        return null;
    }

    public static LoginFlowController getLoginFlowController() {
        return null;
    }

    public static OperateResult getLoginResultCallback() {
        return null;
    }

    public static PixView getPixView() {
        return null;
    }

    public static BasePixPresenter getBasePixPresenter() {
        return null;
    }

    public static PasswordLoginPresenter getLoginFlowHandler() {
        return null;
    }

    public static BasePresenter getBasePresenter() {
        return null;
    }

    public static BiometricVerifier getBiometricVerifier() {
        return null;
    }

    public static LoginTracker getLoginTracker() {
        return null;
    }

    public static EventReporter getEventReporter() {
        return null;
    }

    public static ApolloToggleReader getApolloToggleReader() {
        return null;
    }
}
