/*
 * Forwards every ImActions call to one implementation obtained when the class loads, and turns
 * each call into a no-op when none was found: boolean methods return false, getSummary returns
 * null, and the void methods do nothing.
 */
package app.im;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.didichuxing.driver.sdk.im.model.IMParamModel;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Map;

public final class ImActionsProxy implements ImActions {

    private final static ImActionsProxy instance = new ImActionsProxy();

    private final ImActions delegate;

    private ImActionsProxy() {
        // Resolved once, in the constructor of the eagerly built static instance; a non-null
        // result of another type would throw ClassCastException during class initialisation.
        delegate = ServiceLoader.create(ImActions.class).getProvider();
    }

    public final static ImActionsProxy getInstance() {
        return instance;
    }

    @Override
    public final boolean showCallMethodDialog(Activity activity, Map<String, Object> params, String action, View.OnClickListener listener) {
        return null != delegate && delegate.showCallMethodDialog(activity, params, action, listener);
    }

    @Override
    public final boolean showVoipCallDialog(Activity activity, Map<String, Object> params, View.OnClickListener listener) {
        return null != delegate && delegate.showVoipCallDialog(activity, params, listener);
    }

    @Override
    public final String getSummary() {
        return null != delegate ? delegate.getSummary() : null;
    }

    @Override
    public final void handleDecoupledCall(Activity activity, IMParamModel model, String hisId) {
        if (null != delegate) {
            delegate.handleDecoupledCall(activity, model, hisId);
        }
    }

    @Override
    public final void startCall(Context context, IMParamModel model) {
        if (null != delegate) {
            delegate.startCall(context, model);
        }
    }
}
