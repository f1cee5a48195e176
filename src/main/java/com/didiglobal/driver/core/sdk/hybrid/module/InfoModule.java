/*
 * Contact information for the page. A page call that opens the contact list (ContactsActivity,
 * request 125) keeps the page's callback in pendingCallback; the host hands the list's result to
 * handleContactsResult, which answers with the chosen contacts, the list's error, or a cancel. A
 * phone contact picked for request 124 comes back through onReadPhoneContactResult, which reads its
 * name and number and answers the callback waiting for it.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoModule extends AbstractHybridModule {

    private static final String TAG = "InfoModule";

    /**
     * The page's callback waiting for the activity this module started (the bridge calls that
     * start the contact screens set it).
     */
    private JsCallback pendingCallback;

    public InfoModule(HybridableContainer container) {
        super(container);
    }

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

    public void onReadPhoneContactResult(Intent data) {
        JsCallback callback = pendingCallback;
        pendingCallback = null;
        Activity activity = getActivity();
        Uri uri = data == null ? null : data.getData();
        if (callback == null || activity == null || uri == null) {
            return;
        }
        JSONObject result = new JSONObject();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result.put("name", cursor.getString(0));
                result.put("phone", cursor.getString(1));
            }
        } catch (Exception e) {
            DriverLogger.getInstance().printError(TAG, "read phone contact", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        callback.onCallback(result);
    }
}
