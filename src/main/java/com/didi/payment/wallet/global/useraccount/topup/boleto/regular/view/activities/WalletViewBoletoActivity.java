/*
 * One boleto of the history (opened by WalletRouter.gotoBoletoDetailPage with the boleto under
 * EXTRA_BOLETO): its typeable line, which can be copied, its expiry, and a button that e-mails the
 * boleto through WalletViewBoletoPresenter.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract.WalletViewBoletoContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.presenter.WalletViewBoletoPresenter;
import com.didi.payment.wallet.global.wallet.view.activity.WalletBaseActivity;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;

/**
 * mBoleto and mPresenter are set only in onCreate. When the extra is missing, onCreate returns
 * before creating the presenter or setting any listener.
 */
public class WalletViewBoletoActivity extends WalletBaseActivity implements WalletViewBoletoContract.View {
    /**
     * WalletRouter.gotoBoletoDetailPage puts the boleto under this key, and onCreate reads it
     * back.
     */
    public static final String EXTRA_BOLETO = "boleto";

    private WalletBoletoResp mBoleto;
    private WalletViewBoletoContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_global_activity_boleto_view);
        mBoleto = (WalletBoletoResp) getIntent().getSerializableExtra(EXTRA_BOLETO);
        // With no boleto there is nothing to show, so the page closes at once.
        if (mBoleto == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_view_boleto_number)).setText(mBoleto.typeableLine);
        ((TextView) findViewById(R.id.tv_view_boleto_expiration)).setText(
                getString(R.string.wallet_view_boleto_expirytime_prefix) + " " + mBoleto.expiryTime);
        findViewById(R.id.iv_view_boleto_copy_number).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "boleto" is only the clip's label; the copied text is the typeable line.
            clipboard.setPrimaryClip(ClipData.newPlainText("boleto", mBoleto.typeableLine));
            WalletToast.toastText(this, getString(R.string.wallet_view_boleto_copy_number_toast_msg));
        });
        // The loading dialog is set up on the root layout before the presenter exists.
        initLoadingDialog(this, R.id.cl_view_boleto);
        mPresenter = new WalletViewBoletoPresenter(this, this, this);
        // Each tap sends a new request with the whole boleto. The presenter answers through
        // onEmailSentSuccess or onNetworkError.
        findViewById(R.id.btn_view_boleto_send_email).setOnClickListener(v -> mPresenter.sendEmail(mBoleto));
    }

    @Override
    public void onEmailSentSuccess() {
        // Only a toast is shown; the page stays open for another send.
        WalletToast.toastText(this, getString(R.string.boleto_send_email_success_msg));
    }

    @Override
    public void onNetworkError() {
        // The presenter has already shown why.
    }
}
