/*
 * Introduces face sign-in: the screen shows the masked cell number, and pressing next clears any
 * stored face data and asks the presenter to start its countdown. The fragment serves as the
 * SignInByFaceView for a SignInByFacePresenter built with the shared messenger. It sends tracking
 * events when it is created and when next is pressed.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.PhoneNumberUtils2;

import com.didi.sdk.util.ThreadUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.SignInByFacePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.EventReporter;
import com.didi.unifylogin.utils.EventTracker;

import app.login.view.LoginCountdownView;
import app.view.SignInByFaceView;

public class PreFaceFragment extends AbsLoginBaseFragment<LoginCountdownView> implements SignInByFaceView {

    TextView hintView;

    LoginNextButton nextButton;

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_FACE;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_face, container, false);
        nextButton = (LoginNextButton) view.findViewById(R.id.btn_next);
        hintView = (TextView) view.findViewById(R.id.tv_hint_cell);
        return view;
    }

    @Override
    protected LoginCountdownView createPresenter() {
        return new SignInByFacePresenter(this, context);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face data is cleared before the countdown starts, so data left from an earlier
                // attempt is not carried into the new one.
                loginInfo.setFaceData(null);
                presenter.startCountdown();

                EventTracker.track("tone_p_x_login_face_desc_ck");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent from onCreate, before any view exists, unlike the click event, which needs the
        // button.
        EventTracker.track("tone_p_x_login_face_desc_sw");
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Only a masked form of loginInfo's cell is ever put on screen.
        hintView.setText(PhoneNumberUtils2.mask(loginInfo.getCell()));
        setBackVisible(true);
        setTitleBarText(getString(R.string.login_unify_pre_face_title_bar));
            // The scene report is posted with a 200 ms delay instead of being sent inline, so it
            // runs after setupViews and the title bar setup have returned.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventReporter.report(messenger, scene);
                }
            }, 200L);
    }
}
