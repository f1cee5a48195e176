/*
 * Shows a terms popup with a title, a close icon, an agree button and a FusionWebView that loads a
 * page. The caller must call setData before the view is built, because initView ends in
 * initWebView, which reads the URL from mWebViewModel. Agree closes the popup and then tells the
 * caller's listener. Close only closes it. The web view is built in code for each view and is
 * released in onDestroy.
 */
package com.didi.payment.wallet.global.wallet.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.onehybrid.container.AccountUtils;
import com.didi.onehybrid.container.DateUtils2;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.payment.base.web.WebViewModel;
import com.didi.payment.base.widget.DoubleCheckOnClickListener;
import com.didi.payment.wallet_cashier.R;
import com.didi.sdk.view.SimplePopupBase;

public class TermsAndConditionsDialogFragment extends SimplePopupBase {
    private TextView tvTitle;
    private ImageView btnCloseImg;
    private TextView btnAgree;
    private LinearLayout mWebViewContainer;
    private Context mContext;
    private String titleName;
    private DialogBtnClickListener btnClickListener;
    /**
     * Only setData sets this field. It must be set before initView runs.
     */
    protected WebViewModel mWebViewModel;
    private FusionWebView mWebView;

    public interface DialogBtnClickListener {
        void onClicked(TextView btnAgree);
    }

    /**
     * The constructor does not check btnClickListener for null. Only the agree click calls it.
     */
    public TermsAndConditionsDialogFragment(String titleName, DialogBtnClickListener btnClickListener) {
        this.titleName = titleName;
        this.btnClickListener = btnClickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.wallet_global_dialog_terms_and_conditions;
    }

    @Override
    protected void initView() {
        mContext = getContext();
        tvTitle = mRootView.findViewById(R.id.dialog_title);
        btnCloseImg = mRootView.findViewById(R.id.btn_closeImg);
        btnAgree = mRootView.findViewById(R.id.btn_agree);
        mWebViewContainer = mRootView.findViewById(R.id.web_view_container);
        // The web view is made here rather than in the layout, so this popup owns it and must
        // destroy it in onDestroy.
        mWebView = new FusionWebView(mContext);
        mWebViewContainer.addView(mWebView);
        btnAgree.setOnClickListener(new DoubleCheckOnClickListener() {
            @Override
            public void doClick(View v) {
                // The popup closes first. The listener then receives the agree button itself, for
                // example to read its text or state.
                dismiss();
                btnClickListener.onClicked(btnAgree);
            }
        });
        btnCloseImg.setOnClickListener(new DoubleCheckOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
        // A null or empty title leaves the layout's own title text in place.
        if (titleName != null && !titleName.isEmpty()) {
            tvTitle.setText(titleName);
        }
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The web view is detached from its container before removeAllViews and destroy, so no
            // parent still holds it once it is destroyed.
            if (mWebView.getParent() != null && mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private void initWebView() {
        mWebView.setWebViewClient(new AccountUtils(mWebView));
        mWebView.setWebChromeClient(new DateUtils2(mWebView));
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        // If setData got a null URL, this loads whatever default url WebViewModel holds.
        mWebView.loadUrl(mWebViewModel.url);
    }

    /**
     * Each call replaces the model. Caching is turned on every time, whether or not a URL is
     * given.
     */
    public void setData(String url) {
        mWebViewModel = new WebViewModel();
        if (url != null) {
            mWebViewModel.url = url;
        }
        mWebViewModel.isSupportCache = true;
    }
}
