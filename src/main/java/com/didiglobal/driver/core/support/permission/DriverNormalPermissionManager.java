/*
 * Requests a fixed set of Android runtime permissions through the Activity Result API and reports
 * the outcome to a PermissionStateListener. The constructor registers a launcher for those
 * permissions. It also ties the launcher's unregistration to the activity's ON_DESTROY event.
 * requestPermissions skips the system dialog when every permission is already held. Otherwise it
 * launches the dialog, and PermissionResultCallback turns the returned map into one listener call.
 * The static helpers check grant and rationale state and are also used on their own.
 */
package com.didiglobal.driver.core.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

public class DriverNormalPermissionManager {

    private final String[] permissions;
    private final Activity activity;
    private final PermissionStateListener listener;
    private final ActivityResultLauncher<String[]> permissionLauncher;

    public DriverNormalPermissionManager(ComponentActivity activity, PermissionStateListener listener, String[] permission) {
        this.activity = activity;
        this.listener = listener;
        this.permissions = permission;
        // Two managers built with the same permissions in the same order produce the same registry
        // key.
        StringBuilder permissionBuilder = new StringBuilder();
        for (String singlePermission : permission) {
            permissionBuilder.append(singlePermission);
        }

        // The launcher is registered on the registry directly, without a lifecycle owner, so it
        // must be unregistered by hand; the observer below does that.
        permissionLauncher = activity.getActivityResultRegistry().register("activity_rq#" + permissionBuilder, new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback() {
            @Override
            void handleResult(Map<String, Boolean> registrationResult, boolean allGranted) {
                if (permissionLauncher == null) {
                    return;
                }
                // A full grant from the dialog is reported through onPermissionsAlreadyGranted,
                // the same call used when no dialog was needed.
                if (allGranted) {
                    listener.onPermissionsAlreadyGranted();
                } else {
                    // Every key in the result is checked, granted ones included. The first
                    // permission with no rationale to show ends the loop with onPermissionsDenied.
                    for (String deniedPermission : registrationResult.keySet()) {
                        String[] permissions = new String[]{deniedPermission};
                        if (!shouldShowRationale(activity, permissions)) {
                            listener.onPermissionsDenied();
                            return;
                        }
                    }
                    // This is reached only when every permission would show a rationale. After
                    // unregister, this manager's launcher cannot be launched again.
                    listener.onPermissionsDenied();
                    permissionLauncher.unregister();
                }
            }
        });
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Unregistering on destroy releases the registry entry. Removing the observer
                // keeps it from running again.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    permissionLauncher.unregister();
                    activity.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void requestPermissions() {
        // If every permission is granted, the listener hears back synchronously and nothing is
        // launched.
        if (hasPermissions(activity, permissions)) {
            listener.onPermissionsAlreadyGranted();
        } else {
            permissionLauncher.launch(permissions);
        }
    }

    /**
     * Returns true for an empty array. Stops at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (!checkPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkPermission(Context context, String perm) {
        try {
            return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns true if any one permission should show a rationale, and false for an empty array.
     */
    public static boolean shouldShowRationale(Activity activity, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    abstract class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
        @Override
        public final void onActivityResult(Map<String, Boolean> registrationResult) {
            boolean allGranted = true;
            for (boolean granted : registrationResult.values()) {
                if (!granted) {
                    allGranted = false;
                    break;
                }
            }

            // An empty result map counts as not granted. For example, {CAMERA: true, LOCATION:
            // false} gives false, and {} also gives false.
            allGranted = registrationResult.values().size() > 0 && allGranted;
            handleResult(registrationResult, allGranted);
        }

        abstract void handleResult(Map<String, Boolean> registrationResult, boolean allGranted);
    }


    public interface PermissionStateListener {
        void onPermissionsGranted();

        void onPermissionsDenied();

        void onPermissionsAlreadyGranted();
    }
}
