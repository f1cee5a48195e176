/*
 * Stand-in for the SDK entry (package renamed to `biometric`) that adds its own entries to an IM
 * chat's "more" panel and reacts to the chat title's right icon. No SDK service is behind it here:
 * it offers no entries (the chat keeps its default ones) and the icon click does nothing extra.
 */
package biometric;

import android.app.Activity;
import android.view.View;

import com.didi.beatles.im.access.action.IMActionItem;
import com.didichuxing.driver.sdk.im.model.IMParamModel;

import java.util.Collections;
import java.util.List;

public final class BiometricVerifier {

    private static final BiometricVerifier INSTANCE = new BiometricVerifier();

    private BiometricVerifier() {
    }

    public static BiometricVerifier getInstance() {
        return INSTANCE;
    }

    public List<IMActionItem> getMoreActions(String phone) {
        return Collections.emptyList();
    }

    public void onTitleRightIconClick(Activity activity, IMParamModel model, View view) {
    }
}
