/*
 * Asks an activity's user for one runtime permission under a request code. requestPermission
 * answers true when the permission is already held, so the caller goes on at once; otherwise it
 * asks the system and the activity hands the answer to onRequestPermissionsResult, which tells the
 * callback whether everything asked for was granted.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionRequester {

    private final Activity activity;
    private final PermissionCallback2 callback;

    public PermissionRequester(Activity activity, PermissionCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public boolean requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** An empty result (the request was cancelled) counts as denied. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDenied(requestCode);
        }
    }
}
