/*
 * Parent of the login SDK's Flutter method handlers. Each handler is made for one MethodCall with
 * its MethodChannel.Result: it reads the call's arguments (getMethodCall / call), works with the
 * handler's context, and answers Flutter once through reply (or sendResult, the same thing).
 * handle() runs the handler: handleRequest, whose default runs execute; a handler overrides one of
 * the two. Handlers with a method of their own (createLoginSession, cancelAuth ...) are run through
 * that method instead. session is the Flutter login flow's state shared by all handlers: the
 * scene the flow is in (its number goes with each request).
 */
package com.didi.unifylogin.flutter.request;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;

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

    /** Runs the handler for its call. */
    public void handle() {
        handleRequest();
    }

    protected void handleRequest() {
        execute();
    }

    protected void execute() {
    }

    /** Answers the Flutter call with the given value (a JSON string, a boolean ...). */
    public void reply(Object value) {
        result.success(value);
    }

    public void sendResult(Object value) {
        reply(value);
    }

    /** The Flutter login flow's shared state. */
    public static final class Session {
        static final Session SHARED = new Session();

        private volatile LoginScene scene = LoginScene.SCENE_LOGIN;

        private Session() {
        }

        public LoginScene getScene() {
            return scene;
        }

        public void setScene(LoginScene scene) {
            this.scene = scene == null ? LoginScene.SCENE_LOGIN : scene;
        }

        public int getSceneNum() {
            return scene.getSceneNum();
        }
    }
}
