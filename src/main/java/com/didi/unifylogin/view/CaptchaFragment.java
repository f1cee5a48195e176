/*
 * The captcha page (STATE_CAPTCHA), written from PasswordLoginPresenter, which opens it when the
 * server wants a captcha before a password sign-in (41002). It asks the login server for a
 * picture for the flow's number (the captcha number, else the phone number) and shows it; a tap on
 * the picture asks for another. Next sends the characters typed (verifyCaptcha): errno 0 marks the
 * captcha verified (captchaVerified) and goes back to the password page, which sends the password
 * again; another errno shows the server's error (or the captcha-failed text) and a new picture.
 * captchaVerified is cleared whenever the page opens.
 */
package com.didi.unifylogin.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.presenter.PresenterBase;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class CaptchaFragment extends AbsLoginBaseFragment<PresenterBase> {

    /** Whether the last captcha page's check passed (the password page then signs in again). */
    public static volatile boolean captchaVerified;

    private ImageView captchaImage;
    private EditText captchaInput;
    private Button nextButton;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CAPTCHA;
    }

    /** The page asks the login server itself; it has no presenter. */
    @Override
    protected PresenterBase createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_captcha, container, false);
        captchaImage = view.findViewById(R.id.login_unify_captcha_image);
        captchaInput = view.findViewById(R.id.login_unify_captcha_input);
        nextButton = view.findViewById(R.id.btn_next);
        return view;
    }

    @Override
    public void initListener() {
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCaptcha(captchaInput.getText().toString());
            }
        });
    }

    @Override
    protected void onBindView() {
        captchaVerified = false;
        loadCaptcha();
    }

    private String cell() {
        String cell = messenger.getCaptchaPhone();
        return TextUtils.isEmpty(cell) ? messenger.getPhoneNumber() : cell;
    }

    private void loadCaptcha() {
        GetCaptchaParam param = new GetCaptchaParam(context, messenger.getSceneNum()).setCell(cell());
        LoginRpcService.getInstance(context).getCaptcha(param, new BaseResponseCallback<GetCaptchaResponse>(this, true) {
            @Override
            protected boolean onResponse(GetCaptchaResponse response, int errno, String error) {
                if (errno != 0 || TextUtils.isEmpty(response.captcha) || captchaImage == null) {
                    return false;
                }
                byte[] picture = Base64.decode(response.captcha, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                captchaImage.setImageBitmap(bitmap);
                return true;
            }
        });
    }

    private void verifyCaptcha(String code) {
        showLoading(null);
        VerifyCaptchaParam param = new VerifyCaptchaParam(context, messenger.getSceneNum())
                .setCell(cell())
                .setCaptchaCode(code);
        LoginRpcService.getInstance(context).verifyCaptcha(param, new BaseResponseCallback<BaseResponse>(this, true) {
            @Override
            protected boolean onResponse(BaseResponse response, int errno, String error) {
                if (errno == 0) {
                    captchaVerified = true;
                    if (isAdded()) {
                        getParentFragmentManager().popBackStack();
                    }
                    return true;
                }
                showErrorMessage(TextUtils.isEmpty(error) ? getString(R.string.login_unify_str_captcha_failed) : error);
                captchaInput.setText("");
                loadCaptcha();
                return true;
            }
        });
    }
}
