/*
 * Shows the permission disclosure dialog before a permission is asked for. A type needs the
 * dialog unless its permissions are already held, the user agreed to it before, or the config has
 * the disclosure off for it; in those cases the callback gets the positive result at once with the
 * reason.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import dialog.PrivacyDialogCallback;

public class PrivacyDisclosureManager {

    private static final PrivacyDisclosureManager INSTANCE = new PrivacyDisclosureManager();

    private Context context;

    public static PrivacyDisclosureManager getInstance() {
        return INSTANCE;
    }

    /** Puts the driver config in place; texts and colours are read from the callback later. */
    public static void init() {
        if (!(LocationConfigHolder.getConfig() instanceof DriverDisclosureConfig)) {
            LocationConfigHolder.setConfig(new DriverDisclosureConfig());
        }
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        init();
    }

    public void show(FragmentActivity activity, PrivacyType type, PrivacyDisclosureBaseDialog.DisclosureCallback callback) {
        showDialog(activity, type, callback);
    }

    public void showDialog(FragmentActivity activity, PrivacyType type, PrivacyDisclosureBaseDialog.DisclosureCallback callback) {
        PositiveResultReason reason = checkNoNeedOpenReason(activity, type, type.getPermissions());
        if (reason != null) {
            if (callback != null) {
                callback.onPositiveResult(reason);
            }
            return;
        }
        PrivacyDialogCallback app = DisclosureConfigProvider.getCallback();
        DisclosureEvent event = new DisclosureEvent()
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setAppId(app == null ? 0 : app.getAppId())
                .setDialogDesc(type.getDialogDesc())
                .setTypeId(type.getTypeId())
                .setPermissionState(hasPermissions(activity, type.getPermissions()) ? 1 : 2);
        boolean dark = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        PrivacyDisclosureBaseDialog dialog = LocationConfigHolder.getConfig().createDialog();
        dialog.setSession(new PrivacyDisclosureBaseDialog.Session(type, callback, event, dark));
        dialog.show(activity.getSupportFragmentManager(), "PrivacyDisclosure_" + type.getTypeId());
        notifyDialogOpened(activity, type);
    }

    /** Null when the dialog must be shown, else why it need not be. */
    public PositiveResultReason checkNoNeedOpenReason(Context context, PrivacyType type, String[] permissions) {
        Context ctx = context != null ? context : this.context;
        if (hasPermissions(ctx, permissions)) {
            return PositiveResultReason.PERMISSION_GRANTED;
        }
        if (DisclosureReporter.hasAgreed(ctx, type)) {
            return PositiveResultReason.USER_AGREED_BEFORE;
        }
        Map<String, Boolean> settings = LocationConfigHolder.getConfig().getDefaultPermissionSettings();
        if (!Boolean.TRUE.equals(settings.get(type.getTypeId()))) {
            return PositiveResultReason.DISCLOSURE_DISABLED;
        }
        return null;
    }

    public void notifyDialogOpened(Context context, PrivacyType type) {
        DisclosureReporter.markOpened(context != null ? context : this.context, type);
    }

    public void notifyUserClick(Context context, PrivacyType type, String[] permissions, boolean isPositive) {
        DisclosureReporter.report(context != null ? context : this.context, type, isPositive);
    }

    private static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
