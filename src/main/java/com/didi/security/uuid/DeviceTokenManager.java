/*
 * The device token: made once (32 hex digits), kept in the first row of the token table that
 * TokenDbManager opens (ShareProvider serves it to the sister apps) and read back from there.
 * Before that database is open, or while the switch disallows tokens, the degrade token stands in:
 * one per process, kept nowhere.
 */
package com.didi.security.uuid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.didi.security.uuid.share.TokenDbManager;

import java.util.UUID;

public final class DeviceTokenManager {
    private static final DeviceTokenManager INSTANCE = new DeviceTokenManager();

    private final String degradeToken = newToken();
    private ApolloCallBack2 apolloCallBack;
    private String deviceToken;

    private DeviceTokenManager() {
    }

    public static DeviceTokenManager getInstance() {
        return INSTANCE;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public void setApolloCallBack(ApolloCallBack2 callBack) {
        this.apolloCallBack = callBack;
    }

    public String getDegradeNoInitToken() {
        return degradeToken;
    }

    public synchronized String getDeviceToken() {
        if (deviceToken != null) {
            return deviceToken;
        }
        ApolloCallBack2 callBack = apolloCallBack;
        SQLiteDatabase database = TokenDbManager.getInstance().getDatabase();
        if (callBack == null || !callBack.isAllowed() || !callBack.isAvailable() || database == null) {
            return degradeToken;
        }
        try (Cursor cursor = database.query("token", new String[]{"data"}, null, null, null, null, "_id", "1")) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                deviceToken = cursor.getString(0);
                return deviceToken;
            }
        }
        String token = newToken();
        ContentValues values = new ContentValues();
        values.put("data", token);
        if (database.insert("token", null, values) != -1) {
            deviceToken = token;
        }
        return token;
    }
}
