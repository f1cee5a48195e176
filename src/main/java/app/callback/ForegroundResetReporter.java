package app.callback;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

/**
 * The state behind SpiStateDelegate: each return of the app to the foreground is reported to the
 * analytics SDK.
 */
public final class ForegroundResetReporter implements BasePresenter {

    static final String EVENT_RESET = "app_foreground_reset";

    @Override
    public void reset() {
        OmegaSDKAdapter.trackEvent(EVENT_RESET);
    }
}
