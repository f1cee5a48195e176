/*
 * Asks the user for the SDK's required runtime permissions from a bare activity and reports one
 * boolean to a caller-supplied callback. The static start method stores the callback in a static
 * field and launches the activity. Its onCreate issues the request at once, and the system's
 * answer arrives in onRequestPermissionsResult. If every permission was granted the callback gets
 * true and the activity finishes; otherwise a non-cancelable dialog offers the app's system
 * settings or a cancel, and both buttons report false before finishing. The locale is forced in
 * attachBaseContext so the dialog strings follow the SDK's language.
 */
package com.didi.safety.onesdk.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.OneSdkConstants;
import com.didi.safety.onesdk.util.LocaleUtil;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didichuxing.dfbasesdk.utils.PageTracker;

import java.util.HashMap;
import java.util.Locale;

public class GlobalPermissionActivity extends FragmentActivity {

    /**
     * Static so that start, which runs before any instance exists, can hand the callback to the
     * activity; a later start call replaces it, and nothing here clears it.
     */
    private static PermissionCallback2 permissionCallback;

    /**
     * Tries the app's own details page and falls back to the general settings screen only when
     * that launch throws; if the details intent merely fails to resolve, nothing opens and the
     * fallback is not tried.
     */
    private void openAppSettings() {
        try {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            if (localIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(localIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (localIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(localIntent);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Works from any Context, including non-activity ones, because FLAG_ACTIVITY_NEW_TASK is
     * added; the callback is stored before the launch because onRequestPermissionsResult reads the
     * static field.
     */
    public static void start(Context activity, PermissionCallback2 callback2) {
        permissionCallback = callback2;
        Intent intent = new Intent(activity, GlobalPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Builds a tag from the SDK context's locale: language "en" with country "US" gives "en-US",
     * and an empty country gives just "en".
     */
    public String getLocaleString() {
        Locale containerLocal = OneSdkManager.getContext().getResources().getConfiguration().locale;
        if (TextUtils.isEmpty(containerLocal.getCountry())) {
            return containerLocal.getLanguage();
        }
        return containerLocal.getLanguage() + "-" + containerLocal.getCountry();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The SDK context's locale is used only when no SDK parameters exist; this runs in
        // attachBaseContext, before any resource is read, so the dialog texts load in that locale.
        if (OneSdkManager.getSdkParam() == null) {
            LocaleUtil.setAppLocale(this, getLocaleString());
        } else {
            LocaleUtil.setAppLocale(this, OneSdkManager.getSdkParam().locale);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is the only one that onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(this, OneSdkConstants.requiredPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            StringBuilder sb = new StringBuilder();

            // permissions and grantResults are parallel arrays, so index i names the permission
            // behind each result; with two permissions and only the second denied, the string
            // holds just the second name followed by " not granted,".
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    sb.append(permissions[i]).append(" not granted,");
                }
            }
            String permissionsDenied = sb.toString();

            // An empty string means nothing was denied; an empty results array means the request
            // was interrupted, so that case is treated as a denial.
            if (grantResults.length == 0 || !TextUtils.isEmpty(permissionsDenied)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("permissionsDenied", permissionsDenied);

                // The dialog cannot be dismissed by back or an outside touch, so the callback
                // always fires through one of its two buttons.
                AlertDialogFragment dialog = new AlertDialogFragment.Builder(this)
                        .setTitle(getResources().getText(R.string.safety_onesdk_global_permission_dialog_title))
                        .setMessage(getResources().getText(R.string.safety_onesdk_global_permission_dialog_content))
                        .setIcon(R.drawable.safety_onesdk_global_permission_icon)
                        .setPositiveButton(getResources().getText(R.string.safety_onesdk_global_permission_dialog_setting), new AlertDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(AlertDialogFragment dialogFragment, View view) {
                                dialogFragment.dismiss();
                                // Settings are opened and false is reported without waiting for
                                // the user to return, so a permission granted later in settings
                                // never reaches this callback.
                                openAppSettings();
                                if (permissionCallback != null) {
                                    permissionCallback.onResult(false);
                                }
                                finish();
                            }
                        }).setPositiveButtonDefault()
                        .setCancelable(false)
                        .setNegativeButton(getResources().getText(R.string.safety_onesdk_global_permission_dialog_cancel), new AlertDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(AlertDialogFragment dialogFragment, View view) {
                                dialogFragment.dismiss();
                                if (permissionCallback != null) {
                                    permissionCallback.onResult(false);
                                }
                                finish();
                            }
                        }).create();
                dialog.show(getSupportFragmentManager(), "");
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onResult(true);
                }
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page tracker records this screen by its local class name on resume and again on
        // stop.
        PageTracker.getInstance().onPageResume(getLocalClassName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageTracker.getInstance().onPageStop(getLocalClassName());
    }
}
