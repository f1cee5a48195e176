/*
 * Runs Adyen actions. A "redirect" action (3DS 1.0) opens its URL in the browser from its own page
 * (AdyenActionActivity); the bank sends the user back to adyencheckout://<package> with the result
 * in the query, which becomes the action's details (each query parameter, e.g. redirectResult) with
 * its paymentData. Every other action is a 3DS 2 fingerprint or challenge, which needs Adyen's 3DS 2
 * library: it is not in this build, so such an action ends as an SDK failure.
 */
package global.didi.pay.threeds.method.adyen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.model.payments.response.Action;

import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;
import global.didi.pay.threeds.utils.ThreeDSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdyenActionHandler implements IAdyenActionHandler {
    private static final String TYPE_REDIRECT = "redirect";

    private final Activity mActivity;
    /** Adyen's test environment instead of the live one (the action's URL already names it). */
    private final boolean mTestEnv;
    private IAdyen3DSListener mListener;
    private Action mAction;

    public AdyenActionHandler(Activity activity, boolean testEnv) {
        mActivity = activity;
        mTestEnv = testEnv;
    }

    @Override
    public void setListener(IAdyen3DSListener listener) {
        mListener = listener;
    }

    @Override
    public boolean openActivityHandle(Action action) {
        return action != null && TYPE_REDIRECT.equals(action.getType());
    }

    @Override
    public void handleAction(Action action) {
        mAction = action;
        if (openActivityHandle(action) && action.getUrl() != null) {
            ThreeDSLog.i("AdyenActionHandler redirect, test env " + mTestEnv);
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl())));
            return;
        }
        ThreeDSLog.e("AdyenActionHandler no Adyen 3DS 2 library for " + (action != null ? action.getType() : null));
        if (mListener != null) {
            mListener.onFailure(ThreedsError.Companion.getSDK_ERROR(), ThreeDSFactory.ThreeDSModel.Adyen);
        }
    }

    @Override
    public void handleRedirectResponse(Uri data) {
        JSONObject details = new JSONObject();
        try {
            for (String name : data.getQueryParameterNames()) {
                details.put(name, data.getQueryParameter(name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionComponentData result = new ActionComponentData();
        result.setDetails(details);
        result.setPaymentData(mAction != null ? mAction.getPaymentData() : null);
        if (mListener != null) {
            mListener.onSuccess(result);
        }
    }
}
