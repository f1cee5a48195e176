/*
 * Serves hybrid permission calls for four fixed types (Camera, Contact, Location and
 * PhotoLibrary), plus notification status and notification settings. checkPermissions answers
 * synchronously for each type. requestPermissionByType stores the callback, starts a
 * DriverNormalPermissionManager request on the top BaseRawActivity, and lets the listener route
 * the outcome to sendResult, which answers once and clears the pending fields. Results are JSON
 * objects keyed by type name and passed to callBack.a. Only one pending callback is held, so a
 * second request made before the first finishes replaces it.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.core.support.permission.DriverNormalPermissionManager;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils2;

/**
 * Permission checks and requests, and notification settings, for hybrid pages.
 */

public class PermissionBridge {

    /**
     * Used for permission checks, toasts, the notification service and starting the settings
     * screen. Permission requests run on the top BaseRawActivity instead.
     */
    private final Activity activity;
    /**
     * Pending state set by requestPermissionByType and cleared by sendResult after an outcome for
     * the pending type.
     */
    private String pendingType;
    private JsCallback pendingCallback;

    public PermissionBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * A missing or non-string type leaves type null. permissionForType then returns null, and the
     * call ends without storing anything or answering. Only known types reach the switch, so it
     * never sees null.
     */
    public void requestPermissionByType(JSONObject jsonObject, JsCallback callBack) {
        String type = null;
        try {
            type = jsonObject.getString("type");
        } catch (JSONException e) {
        }

        if (permissionForType(type) == null) {
            return;
        }

        pendingType = type;
        pendingCallback = callBack;

        switch (type) {
            case "Camera":
                requestCameraPermission();
                return;
            case "Contact":
                requestContactsPermission();
                return;
            case "Location":
                requestLocationPermission();
                return;
            case "PhotoLibrary":
                requestPhotoLibraryPermission();
                return;
        }

    }

    /**
     * Maps a bridge type name to one Android permission. Any other name, including null, returns
     * null because equals is called on the literal. PhotoLibrary maps to storage write access.
     */
    private String permissionForType(String type) {
        if ("Camera".equals(type)) {
            return Manifest.permission.CAMERA;
        } else if ("Contact".equals(type)) {
            return Manifest.permission.READ_CONTACTS;
        } else if ("Location".equals(type)) {
            return Manifest.permission.ACCESS_FINE_LOCATION;
        } else if ("PhotoLibrary".equals(type)) {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return null;
    }

    /**
     * Builds one entry per listed type: 1 if the permission is granted, and 0 if it is not granted
     * or the type is unknown. For example, list [Camera, Foo] with camera granted gives {Camera:1,
     * Foo:0}. A JSON error stops the loop, but entries already added are still sent.
     */
    public void checkPermissions(JSONObject jsonObject, JsCallback callBack) {

        JSONObject result = new JSONObject();

        try {
            JSONArray list = jsonObject.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                String type = list.getString(i);
                String permission = permissionForType(type);

                if (StringUtils2.isEmpty(permission)) {
                    result.put(type, 0);
                    continue;
                }

                int state = 0;
                int checkState = ContextCompat.checkSelfPermission(activity, permission) ;

                if ( checkState == PackageManager.PERMISSION_GRANTED ) {
                    state = 1;
                }
                Map<String, Object> omegaParams = new HashMap<>();
                omegaParams.put("state", state);
                // Unknown types skip tracking entirely. The rationale flag is only recorded for
                // permissions that are not granted.
                if (state == 0) {
                    omegaParams.put("show_rationale", ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
                }
                OmegaSDKAdapter.trackEvent("ibt_driver_wallet_bridge_permissioncheck_sw", omegaParams);

                result.put(type, state);

            }

        } catch (JSONException unused) {
        }

        callBack.a(result);

        // In debug mode the result is also shown as a toast.
        if (DriverApplication.getInstance().isDebuggable2()) {
            ToastHelper.show(activity, result.toString(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Uses a different scale from checkPermissions: 0 means newly granted, 1 already granted and 2
     * denied. Nothing is sent when no callback is pending. An outcome for a type other than the
     * pending one is ignored; otherwise the pending fields are cleared, so a later second outcome
     * is dropped.
     */
    private void sendResult(String type, int state) {

        if (type == null || !type.equals(pendingType)) {
            return;
        }

        try {
            if (type != null && pendingCallback != null) {
                final JSONObject result = new JSONObject();
                result.put(type, state);
                pendingCallback.a(result);
                if (DriverApplication.getInstance().isDebuggable2()) {
                    ToastHelper.show(activity, result.toString(), Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException unused) {
        }

         pendingType = null;
         pendingCallback = null;
    }

    public void requestPermission(final String permission, final String permissionType) {

        // With no top activity the request is abandoned, and the stored callback stays pending.
        BaseRawActivity activity = BaseRawActivity.getTopActivity();
        if (activity == null) {
            return;
        }

        // Each listener branch passes the bridge type name rather than the Android permission, so
        // results are keyed the same way as checkPermissions results.
        new DriverNormalPermissionManager(activity, new DriverNormalPermissionManager.PermissionStateListener() {
            @Override
            public void onPermissionsGranted() {
                sendResult(permissionType, 0);
            }

            @Override
            public void onPermissionsDenied() {
                sendResult(permissionType, 2);
            }

            @Override
            public void onPermissionsAlreadyGranted() {
                sendResult(permissionType, 1);
            }
        }, new String[]{permission}).requestPermissions();
    }

    private void requestCameraPermission() {
        requestPermission( Manifest.permission.CAMERA, "Camera");
    }

    private void requestContactsPermission() {
        requestPermission(Manifest.permission.READ_CONTACTS, "Contact");
    }

    private void requestLocationPermission() {
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "Location");
    }

    private void requestPhotoLibraryPermission() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "PhotoLibrary");
    }

    /**
     * isGranted is 1 when the app may post notifications and 0 otherwise. From API 26 the platform
     * manager is asked directly; below that the compat helper is used.
     */
    public void getNotificationStatus (JSONObject jsonObject, JsCallback callBack) {
        JSONObject result = new JSONObject();
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isGranted = notificationManager.areNotificationsEnabled();
        } else {
            isGranted = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }
        try {
            result.put("isGranted", isGranted?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callBack.a(result);

    }

    /**
     * Opens the app's notification settings in a new task. Below API 26 the package and uid go in
     * the app_package and app_uid extras. Any failure to start is swallowed, and the callback is
     * never invoked.
     */
    public void openNotificationSettings (JSONObject jsonObject, JsCallback callBack) {

        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, DriverApplication.getInstance().getPackageName());

            } else {
                //API 26 以下的版本使用 app_package 与 app_uid
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", DriverApplication.getInstance().getPackageName());
                intent.putExtra("app_uid", DriverApplication.getInstance().getApplicationInfo().uid);

            }
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }
}
