/*
 * Parent of the login SDK's Flutter method handlers. Each handler is made for one MethodCall with
 * its MethodChannel.Result: it reads the call's arguments (getMethodCall / call), works with the
 * handler's context, and answers Flutter once through reply (or sendResult, the same thing).
 * handle() runs the handler: handleRequest, whose default runs execute; a handler overrides one of
 * the two. Handlers with a method of their own (createLoginSession, cancelAuth ...) are run through
 * that method instead.
 */
package com.didi.unifylogin.flutter.request;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class BaseMethodHandler {
    protected final Context context;
    protected final MethodCall call;
    protected final MethodChannel.Result result;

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
}
