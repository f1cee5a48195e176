package com.didiglobal.driver.core.sdk.login;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The credentials of the login in progress (phone, token, uid), saved before the login request
 * is sent and cleared on logout; kept in the "login_credentials" preferences of the application.
 */
final class ApolloToggleReader {

    static final SessionHolder session = new SessionHolder();

    private ApolloToggleReader() {
    }

    static final class SessionHolder {
        private final Session current = new Session();

        Session getSession() {
            return current;
        }
    }

    static final class Session {
        private String phone = "";
        private String token = "";
        private String uid = "";

        void setPhone(String phone) {
            this.phone = phone;
        }

        void setToken(String token) {
            this.token = token;
        }

        void setUid(String uid) {
            this.uid = uid;
        }

        void save() {
            preferences().edit().putString("phone", phone).putString("token", token).putString("uid", uid).apply();
        }

        void clear() {
            phone = "";
            token = "";
            uid = "";
            preferences().edit().clear().apply();
        }

        private SharedPreferences preferences() {
            return ActivityThread.currentApplication().getSharedPreferences("login_credentials", Context.MODE_PRIVATE);
        }
    }
}
