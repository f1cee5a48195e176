package global.didi.pay.threeds.method.adyen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.model.payments.response.Action;

import global.didi.pay.threeds.R;
import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;
import global.didi.pay.threeds.ut.ThreeDSUT;
import global.didi.pay.threeds.utils.ThreeDSLog;

import org.greenrobot.eventbus.EventBus;

public class AdyenActionActivity extends FragmentActivity implements IAdyen3DSListener {
    private IAdyenActionHandler mPresenter;
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_SWITCHER = "switcher";

    private Action mAction;
    private boolean forceClose = false;

    /**
     * The action travels as a parcelable extra, and the switcher flag is passed along so this
     * activity's handler uses the same environment as the caller's.
     */
    public static void startActionActivity(Context context, Action action, boolean switcher) {
        Intent intent = new Intent(context, AdyenActionActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_SWITCHER, switcher);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreeDSLog.e("AdyenActionActivity onCreate");
        setContentView(R.layout.activity_adyen_action);
        // proc no data
        if (getIntent() == null) {
            finish();
        }
        boolean switcher = getIntent().getBooleanExtra(EXTRA_SWITCHER, false);
        // This activity is the handler's listener, so handler results arrive at onSuccess,
        // onCancel and onFailure below.
        mPresenter = new AdyenActionHandler(this, switcher);
        mPresenter.setListener(this);
        try {
            // A parcel read failure is only printed; it leaves mAction null, and the null check
            // below then finishes the activity.
            mAction = getIntent().getParcelableExtra(EXTRA_ACTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mAction) {
            if (savedInstanceState == null) {
                ThreeDSLog.e("onCreate mAction == null && savedInstanceState == null && intent == " + getIntent());
            } else {
                ThreeDSLog.e("onCreate mAction == null && intent == " + getIntent());
            }
            ThreeDSUT.trackExceptionEvent("3ds_adyen", "Adyen1.0 AdyenActionActivity onCreate  null");
            finish();
            return;
        }
        mPresenter.handleAction(mAction);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Cleared before anything else because Android calls onNewIntent before the onResume that
        // follows a redirect; otherwise that onResume would post a cancel.
        forceClose = false;
        super.onNewIntent(intent);
        ThreeDSLog.e("AdyenActionActivity onNewIntent");
        if (intent == null || intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_VIEW)
                || null == intent.getData() || !intent.getData().toString().startsWith("adyencheckout://")) {
            ThreeDSLog.e("AdyenActionActivity onNewIntent null");
            ThreeDSUT.trackExceptionEvent("3ds_adyen", "Adyen1.0 AdyenActionActivity onNewIntent null");
            finish();
            return;
        }
        mPresenter.handleRedirectResponse(intent.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThreeDSLog.e("AdyenActionActivity onResume");
        // True only if onPause ran and no redirect intent arrived since, for example when the user
        // returns from the browser without finishing the challenge.
        if (forceClose) {
            ThreeDSLog.e("AdyenActionActivity onResume forceClose=true");
            ThreedsError threedsError = new ThreedsError();
            threedsError.setErrDetail("Cancel");
            EventBus.getDefault().post(threedsError);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        forceClose = true;
        ThreeDSLog.e("AdyenActionActivity onPause forceClose=true");
    }

    @Override
    public void onSuccess(ActionComponentData actionComponentData) {
        ThreeDSLog.e("AdyenActionActivity onSuccess");
        EventBus.getDefault().post(actionComponentData);
        finish();
    }

    @Override
    public void onCancel(@NonNull ThreedsError e, @NonNull ThreeDSFactory.ThreeDSModel model) {
        ThreeDSLog.e("AdyenActionActivity onCancel");
        ThreedsError threedsError = new ThreedsError();
        threedsError.setErrDetail("Cancel");
        EventBus.getDefault().post(threedsError);
        finish();
    }

    @Override
    public void onFailure(ThreedsError e, ThreeDSFactory.ThreeDSModel model) {
        ThreeDSLog.e("AdyenActionActivity onFailure");
        EventBus.getDefault().post(e);
        finish();
    }
}
