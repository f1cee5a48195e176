/*
 * Contact information for the page. A page call that opens the contact list (ContactsActivity,
 * request 125) keeps the page's callback in pendingCallback; the host hands the list's result to
 * handleContactsResult, which answers with the chosen contacts, the list's error, or a cancel. A
 * phone contact picked for request 124 comes back through onReadPhoneContactResult, which reads its
 * name and number and answers the callback waiting for it.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.ContactsActivity;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel;
import com.didiglobal.driver.core.support.config.ServerConfig;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.AppInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * pendingCallback is shared by request 124 (getContact) and request 125 (openFilteredContacts), so
 * starting one picker replaces a callback still waiting on the other. The host must route each
 * request code's result to its matching handler for the right callback to be answered.
 */
public class InfoModule extends AbstractHybridModule {

    private static final String TAG = "InfoModule";

    /**
     * The page's callback waiting for the activity this module started (the bridge calls that
     * start the contact screens set it).
     */
    private JsCallback pendingCallback;

    /** Made with the module's activity on the first permission call; it keeps a pending request. */
    private PermissionBridge permissionBridge;

    public InfoModule(HybridableContainer container) {
        super(container);
    }

    /**
     * The callback is taken and cleared before the result is read, so a second delivery of the
     * same result does nothing.
     */
    public void handleContactsResult(int resultCode, Intent data) {
        JsCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            if (resultCode == Activity.RESULT_OK && data != null) {
                JSONArray contacts = new JSONArray();
                // Only a List extra is read, and within it only ContactsModel items. Any other
                // shape still answers errno 0 with an empty array.
                Serializable extra = data.getSerializableExtra("result");
                if (extra instanceof List) {
                    for (Object item : (List<?>) extra) {
                        if (item instanceof ContactsModel) {
                            JSONObject contact = new JSONObject();
                            contact.put("name", ((ContactsModel) item).getName());
                            contact.put("phone", ((ContactsModel) item).getPhoneNum());
                            contacts.put(contact);
                        }
                    }
                }
                result.put("errno", 0);
                result.put("result", contacts);
            } else if (resultCode == 1000 && data != null) {
                result.put("errno", data.getIntExtra("error", -1));
                result.put("errmsg", data.getStringExtra("msg"));
            } else {
                result.put("errno", -1);
                result.put("errmsg", "cancel");
            }
        } catch (JSONException e) {
            DriverLogger.getInstance().printError(TAG, "contacts result", e);
        }
        callback.onCallback(result);
    }

    /**
     * No result code is checked here: a cancelled pick arrives without a data URI and falls into
     * the cancel branch below.
     */
    public void onReadPhoneContactResult(Intent data) {
        JsCallback callback = pendingCallback;
        pendingCallback = null;
        Activity activity = getActivity();
        Uri uri = data == null ? null : data.getData();
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        if (activity == null || uri == null) {
            try {
                result.put("errno", -1);
                result.put("errmsg", "cancel");
            } catch (JSONException e) {
                DriverLogger.getInstance().printError(TAG, "read phone contact", e);
            }
            callback.onCallback(result);
            return;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // When the provider returns no row, the callback gets an empty object with no errno.
            if (cursor != null && cursor.moveToFirst()) {
                // Columns are read by their position in the projection: 0 is the display name, 1
                // is the number.
                result.put("name", cursor.getString(0));
                result.put("phone", cursor.getString(1));
            }
        } catch (Exception e) {
            // Query or JSON failures are logged, and the callback below is still answered with
            // what result holds.
            DriverLogger.getInstance().printError(TAG, "read phone contact", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        callback.onCallback(result);
    }

    @JsMethod("get")
    public void getHydraData(JSONObject params, JsCallback callback) {
        Map<String, Object> all = commonParams();
        JSONObject result = new JSONObject();
        try {
            JSONArray keys = params == null ? null : params.optJSONArray("keys");
            // optString with a null fallback gives null when key is absent. The whole map is
            // returned only when neither key nor keys is given. For example,
            // {"key":"uid","keys":["lat","foo"]} answers uid and lat from commonParams and "foo"
            // as "".
            String key = params == null ? null : params.optString("key", null);
            if (keys == null && key == null) {
                result = new JSONObject(all);
            } else {
                if (key != null) {
                    result.put(key, all.containsKey(key) ? all.get(key) : "");
                }
                for (int i = 0; keys != null && i < keys.length(); i++) {
                    String name = keys.optString(i);
                    result.put(name, all.containsKey(name) ? all.get(name) : "");
                }
            }
        } catch (JSONException e) {
            DriverLogger.getInstance().printError(TAG, "get", e);
        }
        callback.onResult(result);
    }

    @JsMethod("getDeliveryParams")
    public void getDeliveryParams(JSONObject params, JsCallback callback) {
        callback.onResult(new JSONObject(commonParams()));
    }

    /** The session, app, locale and location values a page builds its requests from. */
    private Map<String, Object> commonParams() {
        // Text values pass through nonNull, so a missing session or locale value reaches the page
        // as "". lat, lng and app_version go in exactly as the proxies return them.
        SessionInfoProxy session = SessionInfoProxy.getInstance();
        LocationServiceProxy location = LocationServiceProxy.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("token", nonNull(session.getTicket()));
        map.put("uid", nonNull(session.getUserId()));
        map.put("phone", nonNull(session.getPhone()));
        map.put("city_id", nonNull(session.getCityId()));
        map.put("lat", location.getLatitude());
        map.put("lng", location.getLongitude());
        map.put("app_version", AppInfoProxy.getInstance().getAppVersionCode());
        map.put("package_name", nonNull(AppInfoProxy.getInstance().getPackageName()));
        map.put("locale", nonNull(LocaleInfoProxy.getInstance().getLocale()));
        map.put("country_code", nonNull(LocaleInfoProxy.getInstance().getCountryCode()));
        map.put("utc_offset", nonNull(LocaleInfoProxy.getInstance().getUtcOffset()));
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private PermissionBridge permissionBridge() {
        // The bridge is made on first use and reused by every later permission call.
        if (permissionBridge == null) {
            permissionBridge = new PermissionBridge(getActivity());
        }
        return permissionBridge;
    }

    @JsMethod("permissionCheck")
    public void permissionCheck(JSONObject params, JsCallback callback) {
        // A null params becomes an empty object for the check and request calls. The notification
        // calls below pass params on as they are.
        permissionBridge().checkPermissions(params == null ? new JSONObject() : params, callback);
    }

    @JsMethod("requestPermission")
    public void requestPermission(JSONObject params, JsCallback callback) {
        permissionBridge().requestPermissionByType(params == null ? new JSONObject() : params, callback);
    }

    @JsMethod("checkNotificationPermission")
    public void checkNotificationPermission(JSONObject params, JsCallback callback) {
        permissionBridge().getNotificationStatus(params, callback);
    }

    @JsMethod("requestNotificationPermission")
    public void requestNotificationPermission(JSONObject params, JsCallback callback) {
        permissionBridge().openNotificationSettings(params, callback);
    }

    /** Every phone contact as {name, phone}; without the contacts permission errno is -1. */
    @JsMethod("getAllContacts")
    public void getAllContacts(JSONObject params, JsCallback callback) {
        Activity activity = getActivity();
        JSONObject result = new JSONObject();
        try {
            // A missing activity is also reported as "no permission". checkSelfPermission is only
            // available from API 23.
            if (activity == null || activity.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                result.put("errno", -1);
                result.put("errmsg", "no permission");
                callback.onResult(result);
                return;
            }
            JSONArray contacts = new JSONArray();
            // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers
            // appears twice.
            Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        JSONObject contact = new JSONObject();
                        contact.put("name", cursor.getString(0));
                        contact.put("phone", cursor.getString(1));
                        contacts.put(contact);
                    }
                } finally {
                    cursor.close();
                }
            }
            result.put("errno", 0);
            result.put("result", contacts);
        } catch (Exception e) {
            // If the query throws, the error is logged, and result may reach the page without
            // errno.
            DriverLogger.getInstance().printError(TAG, "all contacts", e);
        }
        callback.onResult(result);
    }

    /** The contact list page (request 125): at most threshold contacts, closing after time_out s. */
    @JsMethod("openFilteredContacts")
    public void openFilteredContacts(JSONObject params, JsCallback callback) {
        Activity activity = getActivity();
        if (activity == null) {
            // With no activity the list is not opened and the callback is never answered.
            return;
        }
        pendingCallback = callback;
        // A missing threshold becomes 1 and a missing time_out becomes -1.
        ContactsActivity.launch(activity, 125, params == null ? 1 : params.optInt("threshold", 1),
                params == null ? -1 : params.optInt("time_out", -1));
    }

    /** The system's new-contact page, filled with the page's name and phone. */
    @JsMethod("openAddContactPage")
    public void openAddContactPage(JSONObject params, JsCallback callback) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        if (params != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, params.optString("name"));
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, params.optString("phone"));
        }
        // errno only tells whether the editor could be started, not whether the user saved the
        // contact.
        int errno = 0;
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            errno = -1;
        }
        if (callback != null) {
            callback.onResult(new JSONObject(Collections.singletonMap("errno", errno)));
        }
    }

    /** One phone contact picked in the system's list (request 124, onReadPhoneContactResult). */
    @JsMethod({"readPhoneContact", "getContact"})
    public void getContact(JSONObject params, JsCallback callback) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        pendingCallback = callback;
        // Picking from Phone.CONTENT_URI returns a phone data row URI. onReadPhoneContactResult
        // reads the name and number from it.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 124);
    }

    @JsMethod("getLocationInfo")
    public void getLocationInfo(JSONObject params, JsCallback callback) {
        LocationServiceProxy location = LocationServiceProxy.getInstance();
        Map<String, Object> map = new HashMap<>();
        // Location values are passed on exactly as LocationServiceProxy returns them, with no null
        // handling.
        map.put("lat", location.getLatitude());
        map.put("lng", location.getLongitude());
        map.put("accuracy", location.getAccuracy());
        map.put("altitude", location.getAltitude());
        callback.onResult(new JSONObject(map));
    }

    @JsMethod("setCurrentFuelType")
    public void setCurrentFuelType(JSONObject params, JsCallback callback) {
        String fuelType = params == null ? "" : params.optString("fuel_type", "");
        // A missing fuel_type is stored as "", and getCurrentFuelType answers that the same way as
        // a value that was never set.
        MmkvHelper.putString("hybrid_info", "current_fuel_type", fuelType);
        if (callback != null) {
            callback.onResult(new JSONObject(Collections.singletonMap("errno", 0)));
        }
    }

    @JsMethod("getCurrentFuelType")
    public void getCurrentFuelType(JSONObject params, JsCallback callback) {
        String fuelType = MmkvHelper.getString("hybrid_info", "current_fuel_type", "");
        callback.onResult(new JSONObject(Collections.singletonMap("fuel_type", fuelType)));
    }

    /** The server config values the page names in keys (empty text for a missing one). */
    @JsMethod("getSwitchServerParams")
    public void getSwitchServerParams(JSONObject params, JsCallback callback) {
        JSONObject result = new JSONObject();
        JSONArray keys = params == null ? null : params.optJSONArray("keys");
        try {
            for (int i = 0; keys != null && i < keys.length(); i++) {
                String key = keys.optString(i);
                // Each named key is looked up on its own, and a missing config value becomes "".
                // With no keys array the page gets an empty object.
                result.put(key, nonNull(ServerConfig.getInstance().getValue(key)));
            }
        } catch (JSONException e) {
            DriverLogger.getInstance().printError(TAG, "switch server params", e);
        }
        callback.onResult(result);
    }

    @JsMethod({"getDeviceMarkInfo", "getSystemInfo"})
    public void getA3Token(JSONObject params, JsCallback callback) {
        // Both bridge names give the same answer, and a missing token is sent as "".
        callback.onResult(new JSONObject(Collections.singletonMap("a3", nonNull(SessionInfoProxy.getInstance().getA3Token()))));
    }

    @JsMethod("getUserInfo")
    public void getUserInfo(JSONObject params, JsCallback callback) {
        SessionInfoProxy session = SessionInfoProxy.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", nonNull(session.getPhone()));
        map.put("uid", nonNull(session.getUserId()));
        map.put("token", nonNull(session.getTicket()));
        map.put("city_id", nonNull(session.getCityId()));
        map.put("nick_name", nonNull(session.getNickname()));
        map.put("avatar", nonNull(session.getAvatarUrl()));
        callback.onResult(new JSONObject(map));
    }

    /** The page hears of the app going to the background or coming back, as viewIsBackground does. */
    @JsMethod("registerAppBehaviorListener")
    public void registerAppBehaviorListener(JSONObject params, JsCallback callback) {
        // The params and callback are handed to RunningStateModule's listener, which does the
        // actual notifying.
        require(RunningStateModule.class).setRunningStateChangeListener(params, callback);
    }
}
