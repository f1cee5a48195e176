/*
 * Host of the identity SDK's "permissions are mandatory" dialog (PermissionsMandatoryDialog): the
 * dialog's settings button asks the host to open the app's settings, and closing the dialog tells
 * the host it was dismissed.
 */
package permissions;

public interface PermissionsDialogListener {
    void openSettings();

    void onMandatoryDialogDismissed();
}
