/*
 * Takes a CURP string and a verified flag from the fragment arguments, spins an icon and sends the
 * CURP through the scan session's addCurp call. The first handler passes the response's validity
 * and data on, and the second logs the error and passes false with null data. scheduleResult shows
 * a success or failure icon and title only when the result is valid or the verified flag is set.
 * It then starts a two-second io.reactivex.l.d0 call whose handlers both report to the
 * ValidationCallback from getCallback. Subscriptions are passed to one CompositeDisposable, which
 * onStop hands to d().
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R$anim;
import com.telrofen.welcome_sdk.R$drawable;
import com.telrofen.welcome_sdk.R$id;
import com.telrofen.welcome_sdk.R$layout;
import com.telrofen.welcome_sdk.R$string;
import com.telrofen.welcome_sdk.commons.ui.CameraFacing;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import decoding.DecodeState3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The generic parameter is the callback type for CameraFacing; the delay handlers cast
 * getCallback() to it.
 */
public class ValidatingCurpFragment extends CameraFacing<ValidatingCurpFragment.ValidationCallback> {

    // Key used when decoding the encoded string constants.
    private static long decodeKey;
    // Control-flow counters.
    private static int stepIndex;
    private static int stepResult;

    @BindView(R$id.ivIcon) ImageView ivIcon;
    @BindView(R$id.tvTitle) TextView tvTitle;

    private String curp;
    private boolean verified;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read from the IncodeWelcome singleton when the fragment object is constructed, so that
     * component must exist before newInstance or any re-creation of the fragment by the system.
     */
    private ScanSession curpRepository = IncodeWelcome.getInstance().getComponent().getScanSession();

    static {
        stepResult = 1;
        // Runs before the decodel calls below because each decoded char is XORed with decodeKey;
        // an earlier call would use the default 0.
        initDecodeKey();
        long uptimeMillis = SystemClock.uptimeMillis();
        decodel("",
                47682 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        decodel("", 64091 - Drawable.resolveOpacity(0, 0)).intern();
        stepResult = (stepIndex + 81) % 128;
    }

    /**
     * data is the map from the response, or null when the addCurp request failed.
     */
    public interface ValidationCallback {
        void onCurpValidated(String curp, boolean valid, Map<String, Object> map);
    }

    static void initDecodeKey() {
        decodeKey = -9196394872152262830L;
    }

    public static ValidatingCurpFragment newInstance(String curp, boolean verified) {
        ValidatingCurpFragment fragment = new ValidatingCurpFragment();
        Bundle bundle = new Bundle();
        // Color.red(0) is 0, so the key argument is 64091, the same value onCreate adds to for the
        // CURP.
        bundle.putString(decodel("", 64091 - Color.red(0)).intern(), curp);
        // resolveSizeAndState(0, 0, 0) returns 0, so the key argument is 47681.
        bundle.putBoolean(decodel("", View.resolveSizeAndState(0, 0, 0) + 47681).intern(), verified);
        fragment.setArguments(bundle);
        int i = stepResult + 59;
        stepIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return fragment;
    }

    @Override
    public int checkState() {
        stepResult = ((stepIndex = (stepResult + 9) % 128) + 83) % 128;
        // Returns 16 on every call, whatever the fragment state.
        return 16;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        stepIndex = (stepResult + 55) % 128;
        super.onCreate(savedInstanceState);
        // Without arguments, curp stays null and verified stays false, and onCreateView still
        // passes them to loadCurp.
        if (getArguments() != null) {
            stepResult = (stepIndex + 89) % 128;
            this.curp = getArguments().getString(decodel("", KeyEvent.getDeadChar(0, 0) + 64091).intern());
            // TextUtils.indexOf on an empty string yields -1, so the key argument is 47681,
            // matching the key newInstance used for the verified flag.
            this.verified = getArguments().getBoolean(decodel("", TextUtils.indexOf("", '0', 0, 0) + 47682).intern());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int i = stepResult + 111;
        stepIndex = i % 128;
        int parity = i % 2;
        View view = inflater.inflate(R$layout.onboard_sdk_fragment_validating_curp, container, false);
        // Binding must come before startSpinAnimation, which uses ivIcon.
        ButterKnife.bind(this, view);
        startSpinAnimation();
        // Called on each onCreateView, so a recreated view sends addCurp again for the same CURP.
        loadCurp(this.curp, this.verified);
        return view;
    }

    @Override
    public void onStop() {
        int i = stepIndex + 13;
        stepResult = i % 128;
        if (i % 2 == 0) {
            super.onStop();
            this.disposables.d();
            throw null;
        }
        super.onStop();
        this.disposables.d();
    }

    private void startSpinAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R$anim.onboard_sdk_rotate);
        // setFillAfter keeps the last rotated frame when the animation ends, and the linear
        // interpolator keeps the spin at a constant speed.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        this.ivIcon.startAnimation(rotateAnimation);
        int i = stepIndex + 67;
        stepResult = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private void stopSpinAnimation() {
        int i = stepResult + 67;
        stepIndex = i % 128;
        if (i % 2 != 0) {
            this.ivIcon.clearAnimation();
            throw null;
        }
        // Clearing the animation lets the result icon set by showResult stay still.
        this.ivIcon.clearAnimation();
        int next = stepIndex + 51;
        stepResult = next % 128;
        if (next % 2 == 0) {
            int trap = 71 / 0;
        }
    }

    private void loadCurp(String curp, boolean verified) {
        stepResult = (stepIndex + 11) % 128;
        // Both lambdas capture curp and verified, so each handler reports the values the request
        // was started with.
        this.disposables.c(this.curpRepository.addCurp(curp).X(Schedulers.c()).L(AndroidSchedulers.mainThread())
                .U(response -> onCurpLoaded(curp, verified, response), throwable -> onCurpFailed(curp, verified, throwable)));
        stepResult = (stepIndex + 57) % 128;
    }

    private void onCurpLoaded(String curp, boolean verified, ResponseAddCurp response) throws Exception {
        stepResult = (stepIndex + 57) % 128;
        // The verified flag comes from the arguments, not from the response.
        scheduleResult(curp, response.isValid(), response.getData(), verified);
        int i = stepIndex + 115;
        stepResult = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private void onCurpFailed(String curp, boolean verified, Throwable throwable) throws Exception {
        int i = stepIndex + 105;
        stepResult = i % 128;
        int parity = i % 2;
        // The error is only logged, and the result is reported as not valid with no data.
        Timber.d(throwable);
        scheduleResult(curp, false, null, verified);
        stepResult = (stepIndex + 43) % 128;
    }

    private void scheduleResult(String curp, boolean valid, Map<String, Object> data, boolean verified) {
        stepIndex = (stepResult + 101) % 128;
        // With an invalid result and verified false, the spinner keeps turning and no result text
        // is shown before the callback.
        if (valid || verified) {
            showResult(valid);
        }
        // Both handlers call onCurpValidated with the same curp, valid and data, so the callback
        // is reached whether the two-second call emits or fails.
        this.disposables.c(io.reactivex.l.d0(2L, TimeUnit.SECONDS)
                .U(delay -> onDelayElapsed(curp, valid, data, delay), throwable -> onDelayFailed(curp, valid, data, throwable)));
        int i = stepResult + 117;
        stepIndex = i % 128;
        if (i % 2 != 0) {
            int trap = 59 / 0;
        }
    }

    private void onDelayElapsed(String curp, boolean valid, Map data, Long delay) throws Exception {
        int i = stepIndex + 65;
        stepResult = i % 128;
        if (i % 2 == 0) {
            ((ValidationCallback) getCallback()).onCurpValidated(curp, valid, data);
            throw null;
        }
        ((ValidationCallback) getCallback()).onCurpValidated(curp, valid, data);
    }

    private void onDelayFailed(String curp, boolean valid, Map data, Throwable throwable) throws Exception {
        stepIndex = (stepResult + 39) % 128;
        ((ValidationCallback) getCallback()).onCurpValidated(curp, valid, data);
        stepIndex = (stepResult + 65) % 128;
    }

    private void showResult(boolean valid) {
        int i = stepIndex + 121;
        stepResult = i % 128;
        if (i % 2 == 0) {
            stopSpinAnimation();
            throw null;
        }
        stopSpinAnimation();
        int iconRes;
        if (valid) {
            // Icon and title are chosen from the same valid flag, so they always agree.
            iconRes = R$drawable.onboard_sdk_ic_success;
            stepIndex = (stepResult + 121) % 128;
        } else {
            iconRes = R$drawable.onboard_sdk_ic_failure;
        }
        this.ivIcon.setImageResource(iconRes);
        this.tvTitle.setText(valid ? R$string.onboard_sdk_curp_verified : R$string.onboard_sdk_curp_not_verified);
    }

    // Decodes an encoded string constant.
    private static String decodel(String str, int key) {
        // Works on the chars of str, one output char per input char.
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        // key and index are static fields of DecodeState3, so the lock keeps concurrent calls from
        // mixing their state.
        synchronized (DecodeState3.lock) {
            DecodeState3.key = key;
            char[] decoded = new char[chars.length];
            DecodeState3.index = 0;
            while (true) {
                int position = DecodeState3.index;
                if (position >= chars.length) {
                    return new String(decoded);
                }
                // Each char is the input char XOR key times its position XOR decodeKey; at
                // position 0 the product is 0, so only decodeKey applies.
                decoded[position] = (char) (int) (chars[position] ^ DecodeState3.key * position ^ decodeKey);
                DecodeState3.index++;
            }
        }
    }
}
