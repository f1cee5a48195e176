/*
 * Declares the instant-messaging entry points the app calls: showing a message dialog or view,
 * reading a summary, and opening or starting a chat; ImActionsProxy forwards each of these to a
 * resolved implementation.
 */
package app.im;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.didichuxing.driver.sdk.im.model.IMParamModel;

import java.util.Map;

public interface ImActions {
    boolean showCallMethodDialog(Activity activity, Map<String, Object> params, String action, View.OnClickListener listener);

    boolean showVoipCallDialog(Activity activity, Map<String, Object> params, View.OnClickListener listener);

    String getSummary();

    void handleDecoupledCall(Activity activity, IMParamModel model, String action);

    void startCall(Context context, IMParamModel model);
}
