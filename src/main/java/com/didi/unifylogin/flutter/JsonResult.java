/*
 * Builds the small JSON strings returned to Flutter. Each static factory fills a fresh result's
 * errno and error and serializes it through toString. toJson4 serializes any object with Gson
 * instead.
 */
package com.didi.unifylogin.flutter;

import com.didi.unifylogin.R;
import com.google.gson.Gson;

import store.LoginStore;

public class JsonResult {
    /**
     * When a field is left unset, errno reports -1 and error reports an empty string.
     */
    private int errno = -1;
    private String error = "";

    public static String networkError() {
        JsonResult result = new JsonResult();
        result.error = LoginStore.getContext().getString(R.string.login_unify_net_error);
        return result.toString();
    }

    public static String codeError(int code) {
        JsonResult result = new JsonResult();
        result.errno = code;
        // Keeps the caller's code but always uses the localized network-error text as the message.
        result.error = LoginStore.getContext().getString(R.string.login_unify_net_error);
        return result.toString();
    }

    public static String build(int code, String msg) {
        JsonResult result = new JsonResult();
        result.errno = code;
        result.error = msg;
        return result.toString();
    }

    public static String messageError(String msg) {
        JsonResult result = new JsonResult();
        result.error = msg;
        return result.toString();
    }

    public static String toJson4(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static String success() {
        JsonResult result = new JsonResult();
        // Zero marks success, and error stays empty, giving {"errno":0,"error":""}.
        result.errno = 0;
        return result.toString();
    }

    @Override
    public String toString() {
        // error 经 Gson 转义，避免引号等字符破坏 JSON
        return "{" +
                "\"errno\":" + errno +
                ",\"error\":" + new Gson().toJson(String.valueOf(error)) +
                "}";
    }
}
