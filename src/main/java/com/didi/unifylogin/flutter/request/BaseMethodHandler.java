/*
 * Parent of the login SDK's Flutter method handlers. Each handler is made for one MethodCall with
 * its MethodChannel.Result: it reads the call's arguments (getMethodCall / call), works with the
 * handler's context, and answers Flutter once through reply (or sendResult, the same thing; or
 * sendResponse, a reply JSON with the request's arguments, requestParams, beside the server's).
 * handle() runs the handler: handleRequest, whose default runs execute; a handler overrides one of
 * the two. Handlers with a method of their own (createLoginSession, cancelAuth ...) are run through
 * that method instead. getMessenger() is the Flutter login flow's state shared by all handlers (the
 * cell, the code sent, the password typed ...); session is its scene (whose number goes with each
 * request).
 */
package com.didi.unifylogin.flutter.request;

import android.content.Context;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

import java.util.Map;

import store.LoginStore;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class BaseMethodHandler {
    protected final Context context;
    protected final MethodCall call;
    protected final MethodChannel.Result result;
    protected final Session session = Session.SHARED;

    public BaseMethodHandler(Context context, MethodCall call, MethodChannel.Result result) {
        this.context = context;
        this.call = call;
        this.result = result;
    }

    public Context getContext() {
        return context;
    }

    public MethodCall getMethodCall() {
        return call;
    }

    public MethodChannel.Result getResult() {
        return result;
    }

    public FragmentMessenger getMessenger() {
        return Session.MESSENGER;
    }

    /** The flow's state as the request handlers read it (scene, account): the shared messenger. */
    public FragmentMessenger getRequestState() {
        return getMessenger();
    }

    public FragmentMessenger getStore() {
        return getMessenger();
    }

    /** The login flow's session as the social handlers name it: the shared messenger. */
    public FragmentMessenger getLoginSession() {
        return getMessenger();
    }

    protected Logger getLogger() {
        return LoggerFactory.getLogger("LoginFlutter");
    }

    /** Runs the handler for its call. */
    public void handle() {
        handleRequest();
    }

    protected void handleRequest() {
        execute();
    }

    protected void execute() {
    }

    /** Keeps the sign-in of a successful login reply (ticket, uid, account) in the login store. */
    public void handleLoginSuccess(BaseLoginSuccessResponse response) {
        LoginStore.getInstance().saveLoginResponse(response);
    }

    /** Answers the Flutter call with the given value (a JSON string, a boolean ...). */
    public void reply(Object value) {
        result.success(value);
    }

    public void sendResult(Object value) {
        reply(value);
    }

    /** The call's arguments by name (empty when the call has none or they are no map). */
    public Map<String, Object> requestParams() {
        Map<String, Object> params = new java.util.LinkedHashMap<>();
        if (call.arguments instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) call.arguments).entrySet()) {
                params.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return params;
    }

    /**
     * Answers with the server's reply as JSON, and beside its fields the request's arguments it
     * lacks, so Flutter knows which request (session, user ...) the reply answers.
     */
    public void sendResponse(Object response, Map<String, Object> params) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.google.gson.JsonObject json = gson.toJsonTree(response).getAsJsonObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!json.has(entry.getKey())) {
                json.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
            }
        }
        reply(json.toString());
    }

    /** Channel the login flow's events go to Flutter on; set when the login channel is attached. */
    private static MethodChannel eventChannel;

    public static void setEventChannel(MethodChannel channel) {
        eventChannel = channel;
    }

    /** The event a handler reports its outcome under: the name of the call it handles. */
    public String getEventName() {
        return call.method;
    }

    /** Sends an event to Flutter; without an attached channel there is no one to tell. */
    public void sendEvent(String name, Map<Object, Object> params) {
        if (eventChannel != null) {
            eventChannel.invokeMethod(name, params);
        }
    }

    /** The number of the scene the Flutter login flow is in. */
    public static int currentSceneNum() {
        return Session.MESSENGER.getSceneNum();
    }

    /** The scene of the Flutter login flow, kept in its shared messenger. */
    public static final class Session {
        static final FragmentMessenger MESSENGER = new FragmentMessenger();
        static final Session SHARED = new Session();

        private Session() {
        }

        public LoginScene getScene() {
            return MESSENGER.getCurrentScene();
        }

        public void setScene(LoginScene scene) {
            MESSENGER.setCurrentScene(scene);
        }

        public int getSceneNum() {
            return MESSENGER.getSceneNum();
        }
    }
}
