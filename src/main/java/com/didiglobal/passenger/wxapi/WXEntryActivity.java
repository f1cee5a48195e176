/*
 * Opens a WeChat business view from the parameters it was launched with, and hands the launch-time
 * `auth_sign_no` back to the caller as its result. `onCreate` reads the intent extras and
 * registers the SDK API. It lets the SDK handle the launch intent, then sends the
 * open-business-view request, or finishes at once if the installed app reports too low an API
 * level. The reply comes to `onResp`, which sets `RESULT_OK` and finishes. If the user comes back
 * to this activity with no reply (after `onRestart` or recreation from saved state), `onResume`
 * shows a dialog. Its OK button returns the same result, and its cancel button finishes with no
 * result.
 */
package com.didiglobal.passenger.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.annotation.Router;
import com.didi.payment.app.AppSystemContent;
import com.didi.payment.base.sign.R;
import com.didi.payment.ut.log.FinLogUT;
import com.didi.payment.wallet_ui.dialog.WalletDialog;
import com.didi.payment.wallet_ui.dialog.WalletSystemContent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Router(scheme = ".*", host = "one", path = "/wx_entry_activity")
public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {


    private String businessType;

    private String sessionId;

    /**
     * Copied from the launch intent and returned unchanged as the `auth_sign_no` result extra; it
     * is null if the intent lacked it.
     */
    private String authSignNo;

    private String extInfo;

    private WalletDialog walletDialog;

    /**
     * Set by `onRestart` or by recreation from saved state, and cleared in `onResume` once the
     * dialog is shown, so the dialog appears once per return.
     */
    private boolean restarted = false;

    private IWXAPI api;

    /**
     * Set in `onCreate` and never cleared, so in `onResume` only `restarted` decides.
     */
    private boolean created = false;

    private void showConfirmDialog() {
        // A second resume while the dialog is still up keeps the existing dialog instead of
        // stacking another.
        if (walletDialog != null && walletDialog.isShowing()) {
            return;
        }

        walletDialog = WalletDialog.createSystem(this, false, false);
        WalletSystemContent.Builder builder = new AppSystemContent.Builder();

        builder.setTitle(getString(R.string.Fintech_Payment_wechatpay_uSla_RvCo));
        builder.setContent(getString(R.string.Fintech_Payment_wechatpay_lMbX_qxCf));
        builder.setFirstBtnText(getString(R.string.Fintech_Payment_wechatpay_XDQU_flvy));
        builder.setFirstClickListener(this::onConfirmClicked);
        builder.setSecondBtnText(getString(R.string.Fintech_Payment_wechatpay_qLOy_HOfP));
        builder.setSecondClickListener(this::onCancelClicked);

        walletDialog.setContentView(builder.build(this));

        walletDialog.show();
    }

    private void onConfirmClicked(View view) {
        FinLogUT.logInfo("WXEntryActivity", "dlg: ok");
        setAuthResultAndFinish();
    }

    private void onCancelClicked(View view) {
        FinLogUT.logInfo("WXEntryActivity", "dlg: cancel");
        finish();
    }

    /**
     * Both a WeChat reply and the dialog's OK button end here. The result carries only the sign
     * number from the launch intent, with nothing taken from the reply.
     */
    private void setAuthResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("auth_sign_no", authSignNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initWxApi() {
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(WECHAT_APP_ID);
    }

    private void sendBusinessViewRequest() {
        // 发送请求到微信
        int wxSdkVersion = api.getWXAppSupportAPI();
        // On an API level below the constant, the activity finishes without calling `setResult`,
        // so the caller gets Android's default `RESULT_CANCELED`.
        if (wxSdkVersion >= OPEN_BUSINESS_VIEW_SUPPORTED_VERSION) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = businessType;
            // The session id goes out as the query string `sessionId=<value>`; business type and
            // ext info pass through unchanged.
            req.query = "sessionId=" + sessionId;
            req.extInfo = extInfo;
            // `ret` only says whether the request was dispatched; the outcome arrives later
            // through `onResp`.
            boolean ret = api.sendReq(req);
            FinLogUT.logInfo("WXEntryActivity", "request:" + ret);
        } else {
            FinLogUT.logInfo("WXEntryActivity", "wxSdkVersion:" + wxSdkVersion);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        created = true;
        if (savedInstanceState != null) {
            restarted = true;
        }

        sessionId = getIntent().getStringExtra("session_id");
        extInfo = getIntent().getStringExtra("ext_info");
        businessType = getIntent().getStringExtra("business_type");
        authSignNo = getIntent().getStringExtra("auth_sign_no");

        initWxApi();
        // Lets the SDK pass any reply carried by the launch intent to `onResp` before a new
        // request goes out.
        api.handleIntent(getIntent(), this);

        sendBusinessViewRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes later `getIntent` calls see the callback intent, and `handleIntent`
        // routes its reply into `onResp`.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // 拉起业务页面的回调
        if (baseResp.getType() == 26) {
            WXOpenBusinessView.Resp wxOpenBusinessViewResp = (WXOpenBusinessView.Resp) baseResp;
            FinLogUT.logInfo("WXEntryActivity", "resp: " + String.format("nextMsg=%s; errStr=%s; businessType=%s; errCode=%s; transaction=%s",
                    wxOpenBusinessViewResp.extMsg, wxOpenBusinessViewResp.errStr,
                    wxOpenBusinessViewResp.businessType, wxOpenBusinessViewResp.errCode,
                    wxOpenBusinessViewResp.transaction));
            setAuthResultAndFinish();
        }
    }

    /**
     * Back presses are swallowed. The activity closes only through a reply, the dialog, or the
     * unsupported-version exit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // `created` is always true here, so the test reduces to `restarted`; a first launch
        // without saved state shows nothing.
        if (!created || restarted) {
            if (restarted) {
                showConfirmDialog();
                restarted = false;
            }
        }
    }

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static final int OPEN_BUSINESS_VIEW_SUPPORTED_VERSION = 620889344;
}
