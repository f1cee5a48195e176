/*
 * CPF entry screen for the change-phone flow. CpfTextWatcher links the input field to the next
 * button and the small hint, and a tap on next calls onVerifyFinished on the ChangeCellPresenter.
 * getPhoneNumber, from PhoneNumberProvider, returns the trimmed input passed through
 * CpfUtils.format. ErrorStatTracker is started when the view is created and receives the elapsed
 * time on each pause.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ChangeCellPresenter;
import com.didi.unifylogin.presenter.VerifyCodeContract;
import com.didi.unifylogin.presenter.PhoneNumberProvider;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.CpfTextWatcher;
import com.didi.unifylogin.utils.CpfUtils;
import com.didi.unifylogin.utils.ErrorStatTracker;

public class CPFInputFragment extends AbsLoginBaseFragment<VerifyCodeContract> implements PhoneNumberProvider {
    /**
     * Set when the view is created, so every duration recorded in onPause is measured from the
     * latest view creation, and a second pause without re-creation counts from the same start.
     */
    private long startTime;

    protected EditText cpfEditText;
    protected TextView smallHintView;
    protected Button nextButton;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_LOGIN_CHANGE_PHONE_INPUT_CPF;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        startTime = System.currentTimeMillis();

        View root = inflater.inflate(R.layout.login_unify_fragment_input_cpf, container, false);

        cpfEditText = root.findViewById(R.id.et_cpf);
        smallHintView = root.findViewById(R.id.tv_small_hint);
        nextButton = root.findViewById(R.id.btn_next);

        cpfEditText.addTextChangedListener(new CpfTextWatcher(cpfEditText, nextButton, smallHintView));

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onVerifyFinished();
            }
        });
        // Paired with recordDuration in onPause; tracking begins together with the start time
        // captured above.
        ErrorStatTracker.start();
        return root;
    }

    @Override
    protected VerifyCodeContract createPresenter() {
        return new ChangeCellPresenter(this, context);
    }

    @Override
    public void onPause() {
        super.onPause();
        ErrorStatTracker.recordDuration(System.currentTimeMillis() - startTime);
    }

    /**
     * Left empty because the next-button click listener is already attached in onCreateView.
     */
    @Override
    public void initListener() {

    }

    @Override
    public String getPhoneNumber() {
        // Returns null while the input field does not exist yet, for example before onCreateView
        // has run.
        String phone = null;
        if (cpfEditText != null) {
            phone = CpfUtils.format(cpfEditText.getText().toString().trim());
        }

        return phone;
    }
}
