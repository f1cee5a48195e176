/*
 * Answer of a PermissionRequester: the permission asked for under a request code was granted or
 * denied.
 */
package app.permission;

public interface PermissionCallback2 {

    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
