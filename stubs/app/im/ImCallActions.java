/*
 * Stand-in for the IM library's call actions (absent), the ImActions provider the service table
 * registers. Without the library's voice-call (VoIP) and call-method dialogs, both dialogs report
 * "not shown", so the chat page falls back to calling by phone; a call opens the dialer with the
 * passenger's number the model carries (its serialized "phone" field, as the library reads it).
 * No session summary is kept.
 */
package app.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.didichuxing.driver.sdk.im.model.IMParamModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

public class ImCallActions implements ImActions {

    @Override
    public boolean showCallMethodDialog(Activity activity, Map<String, Object> params, String action, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean showVoipCallDialog(Activity activity, Map<String, Object> params, View.OnClickListener listener) {
        return false;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public void handleDecoupledCall(Activity activity, IMParamModel model, String action) {
        startCall(activity, model);
    }

    @Override
    public void startCall(Context context, IMParamModel model) {
        if (context == null || model == null) {
            return;
        }
        JsonElement phone = new Gson().toJsonTree(model).getAsJsonObject().get("phone");
        if (phone == null || phone.isJsonNull() || TextUtils.isEmpty(phone.getAsString())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getAsString()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
