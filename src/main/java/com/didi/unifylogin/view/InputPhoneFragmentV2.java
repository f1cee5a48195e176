/*
 * Phone-number entry screen variant that hides the title bar, the first law row and the
 * third-party hint, and switches the inherited law, checkbox and third-party fields to a second
 * set of views. initView casts the base presenter to LoginPageView and fills the fields, and
 * initListener wires clicks on these views to presenter calls. Both clicks and listeners read
 * those fields, so initView must run before initListener. A background image is loaded from a URL
 * kept in shared preferences, and back presses go to the presenter first.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import watcher.TextWatcherBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.didi.sdk.util.SpUtil;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.PhoneLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;

import app.view.GateKeeperActionView;

import app.login.view.LoginBaseView;
import app.login.view.LoginPageView;

import app.payment.PayChannel;

public class InputPhoneFragmentV2 extends InputPhoneFragment implements GateKeeperActionView {
    private TextView tvSwitchCountryCode;
    private ImageView clearPhoneImage;

    private ImageView loginBgImage;
    private View phoneContainer;
    private TextView phoneText;
    /**
     * Same object as basePresenter, cast in initView; null before that.
     */
    private LoginPageView presenter;

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isCountrySelectable() {
        return false;
    }

    /**
     * A non-empty url is saved and shown; an empty one falls back to the saved value, so
     * loadImageUrl("") shows the last stored image. If nothing is stored, no image loads and no
     * event is sent.
     */
    public void loadImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SpUtil.put(getContext(), "unify_login_image_url_key", url);
        } else {
            url = (String) SpUtil.get(getContext(), "unify_login_image_url_key", "");
        }

        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).
                     transition(DrawableTransitionOptions.withCrossFade()).into(loginBgImage);
            // Sent only when a load is actually started.
            new EventTracker("pub_ibtpaslogin_photo_sw").send();
        }
    }

    @Override
    protected LoginBaseView createPresenter() {
        return new PhoneLoginPresenter(this, context);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.login_unify_fragment_phone_v2, viewGroup, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        phoneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.disableNext();
            }
        });
        tvSwitchCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refreshPage();
            }
        });
        clearPhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.enableNext();
            }
        });
        // Keeps the clear icon visible only while the phone field holds text.
        phoneEditText.addTextChangedListener(new TextWatcherBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    clearPhoneImage.setVisibility(View.GONE);
                } else {
                    clearPhoneImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Later calls go through this cast reference, not basePresenter.
        presenter = (LoginPageView) basePresenter;
        titleBar.setVisibility(View.GONE);
        phoneContainer = view.findViewById(R.id.ll_phone_container);
        loginBgImage = view.findViewById(R.id.iv_login_pre_bg);

        // Reassigning the inherited law fields makes inherited code that uses them act on the
        // second set of views.
        lawLayout = (LinearLayout) view.findViewById(R.id.ll_law2);
        lawCheckBox = (CheckBox) view.findViewById(R.id.cb_law2);
        lawText = (TextView) view.findViewById(R.id.tv_law2);
        lawText.setText(LoginApiConfig.getLawText());
        lawCheckBoxLayout = (LinearLayout) view.findViewById(R.id.ll_cb_law2);
        tvSwitchCountryCode = view.findViewById(R.id.tv_switch_country_code2);
        phoneText = view.findViewById(R.id.et_phone2);

        // The first law row and the hint row are hidden because their roles are taken by the
        // second set of views.
        setViewVisible(view.findViewById(R.id.ll_law), false);
        setViewVisible(view.findViewById(R.id.rl_third_party_hint), false);

        // Prefills the number from loginInfo.
        phoneText.setText(loginInfo.getPhone());
        thirdPartyGrid = (GridView) view.findViewById(R.id.gv_third_party2);
        presenter.bindTitleBar(view, titleBar);
        clearPhoneImage = view.findViewById(R.id.iv_clear_phone);
        // An empty argument means the image comes from the saved URL.
        loadImageUrl("");
    }

    @Override
    public void handleBackPressed() {
        // The base handling runs only when the presenter reports the press as not handled.
        if (!presenter.onBackPressed()) {
            super.handleBackPressed();
        }
    }

    @Override
    protected int getPageType() {
        return 2;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume; afterwards the calling code text is read again on every
        // resume.
        presenter.finishPage();
        super.onResume();
        tvSwitchCountryCode.setText(CountryManager.getInstance().getCurrentCountry().callingCode);
    }

    @Override
    public void onGateAction() {
        // Empties the phone field, and the text watcher then hides the clear icon.
        phoneEditText.setText("");
    }

    @Override
    protected void trackSocialClick(PayChannel channel) {
        new EventTracker("pub_ibtpaslogin_social_ck", channel).send();
    }
}
