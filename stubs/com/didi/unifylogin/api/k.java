/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): the start
 * parameters the app fills field by field and hands to p_2.f. The screen width is given at
 * construction; each other field is a setting or a callback the login screens call back into.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.net.LoginEnvironment;

import java.util.Map;

import app.login.callback.EventTracker;
import app.login.callback.LocaleProvider;
import app.login.callback.LocationProvider;
import app.login.callback.LoginCallbackHandler;
import app.login.callback.ResultDispatcher;

public class k {

    /** Writes a line of the SDK's log. */
    public interface Logger {
        void log(String message);
    }

    /** Gives the server environment to use. */
    public interface EnvironmentProvider {
        LoginEnvironment get();
    }

    /** Gives extra parameters sent with each sign-in request. */
    public interface ParamsProvider {
        Map<String, Object> get();
    }

    public final int a;
    /** Locale code of the terminal. */
    public String c;
    public boolean d;
    /** Terminal id. */
    public String f;
    public boolean g;
    /** Log tag. */
    public String h;
    /** App id and key of the SDK. */
    public String i;
    public String j;
    public LocationProvider k;
    public LocaleProvider l;
    /** Opens a web page (terms, help). */
    public ResultDispatcher m;
    public Logger n;
    public EnvironmentProvider o;
    /** Runs a face check the sign-in asks for. */
    public LoginCallbackHandler p;
    public ParamsProvider q;
    public EventTracker r;

    public k(int screenWidth) {
        this.a = screenWidth;
    }
}
