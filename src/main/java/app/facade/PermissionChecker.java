package app.facade;

import android.content.Context;

/**
 * Contract for a yes-or-no support check against an Android Context.
 */
public interface PermissionChecker {

    boolean isSupported(Context context);
}
