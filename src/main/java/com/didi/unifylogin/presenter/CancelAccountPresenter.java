/*
 * Loads what the account-cancellation screen shows and decides where its later actions lead.
 * onInit triggers requestCancelInfo, which calls deleteAccount with only the uid and country code.
 * The reply fills the view's tip, hint and list of warning contents. deleteContents and
 * hasErrorContents keep what that reply produced, so that showPhoneError can choose between
 * closing with RESULT_CANCELED and showing the deletion-success step. The warning list falls back
 * in order: the server's list, then the configured extra contents, then five built-in strings.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.MessageFormatter;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import loginrpc.LoginRpcService;
import store.LoginStore;
import app.text.PhoneNumberUtils2;
import app.login.view.LoginStepOneView;
import app.view.DeleteAccountView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号展示的Presenter
 */
public class CancelAccountPresenter
        extends AbstractLoginPresenter<DeleteAccountView> implements LoginStepOneView {

    /**
     * The list last passed to view.showContents. Only the reply handling in requestCancelInfo
     * assigns it.
     */
    List<DeleteAccountResponse.DeleteContent> deleteContents;

    /**
     * Set true only by an errno 41006 reply that carries contents, and reset to false by an errno
     * 41000 reply. While true, showPhoneError closes the screen instead of continuing.
     */
    boolean hasErrorContents = false;

    public CancelAccountPresenter(@NonNull DeleteAccountView view, @NonNull Context context) {
        super(view, context);
    }


    /**
     * Wraps each configured extra string as a DeleteContent and skips empty ones. Returns null
     * when the config list is null or empty, so the caller falls back to the defaults. A config
     * list whose entries are all empty yields an empty list rather than null, so the defaults are
     * not used in that case.
     */
    private List<DeleteAccountResponse.DeleteContent> loadServerContents() {
        List<String> loadContents = LoginApiConfig.getExtraContents();
        if (loadContents != null && loadContents.size() > 0) {
            List<DeleteAccountResponse.DeleteContent> contentList = new ArrayList<>();
            for (String text : loadContents) {
                addContent(contentList, text);
            }
            return contentList;
        } else {
            return null;
        }
    }


    /**
     * Builds the five built-in warning strings in a fixed order. Any string that resolves to empty
     * is dropped by addContent.
     */
    private List<DeleteAccountResponse.DeleteContent> buildDefaultContents() {
        List<DeleteAccountResponse.DeleteContent> contentList = new ArrayList<>();
        addContent(contentList, context.getString(R.string.login_unify_str_cancel_account_warning_des1));
        addContent(contentList, context.getString(R.string.login_unify_str_cancel_account_warning_des2));
        addContent(contentList, context.getString(R.string.login_unify_str_cancel_account_warning_des3));
        addContent(contentList, context.getString(R.string.login_unify_str_cancel_account_warning_des4));
        addContent(contentList, context.getString(R.string.login_unify_str_cancel_account_warning_des5));
        return contentList;
    }

    /**
     * Null or empty text is ignored, so these lists only ever hold non-empty entries.
     */
    private void addContent(List<DeleteAccountResponse.DeleteContent> contentList, String text) {
        if (TextUtil.isEmpty(text)) {
            return;
        }
        contentList.add(new DeleteAccountResponse.DeleteContent().setContent(text));
    }


    /**
     * The request carries only the uid and country code, with no auth token or device id. The
     * reply supplies the cancellation screen's tip, hint and contents rather than completing a
     * deletion.
     */
    private void requestCancelInfo() {
        view.showLoading(null);
        DeleteAccountParam request = new DeleteAccountParam(context, getSceneNumber())
                .setUid(LoginStore.getInstance().getUid())
                .setCountryCode(messenger.getCountryCode());
        LoginRpcService.getInstance(context).deleteAccount(request, new ResponseCallback<DeleteAccountResponse>() {

            @Override
            public void onFailure(RpcCall rpcCall, IOException e) {
                super.onFailure(rpcCall, e);
                view.hideLoading();
                view.showErrorRes(R.string.login_unify_net_error);
                // A network failure shows the error and also sets RESULT_CANCELED, unlike a null
                // body, which only shows the error.
                view.setResult(Activity.RESULT_CANCELED);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<DeleteAccountResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                DeleteAccountResponse response = rpcResponse.getContent();
                // Loading is hidden before any branch, so every delivered reply clears it.
                view.hideLoading();
                if (response == null) {
                    view.showErrorRes(R.string.login_unify_net_error);
                    return;
                }
                // The server tip takes priority. Without it, the masked country code is formatted
                // into the subtitle string. With neither, no tip is set.
                if (!TextUtil.isEmpty(response.getTip())) {
                    view.showTip(response.getTip());
                } else if (!TextUtil.isEmpty(messenger.getCountryCode())) {
                    view.showTip(context.getString(R.string.login_unify_str_cancel_account_sub_title, PhoneNumberUtils2.mask(messenger.getCountryCode())));
                }

                // The errno chooses one of three screens: the normal warning list, the error list,
                // or an error followed by closing.
                switch (response.errno) {
                    // On errno 41000 the server hint is passed through MessageFormatter, and the
                    // default warning text is used when that hint is empty.
                    case 41000:
                        hasErrorContents = false;
                        if (!TextUtil.isEmpty(response.getHint())) {
                            view.setDeleteHint(MessageFormatter.format(response.getHint()));
                        } else {
                            view.setDeleteHint(context.getString(R.string.login_unify_str_cancel_account_warning));
                        }

                        // Example of the fallback: a reply with null deleteContents and a null
                        // config list ends with the five built-in warnings.
                        deleteContents = response.getDeleteContents();
                        if (deleteContents == null) {
                            deleteContents = loadServerContents();
                        }
                        if (deleteContents == null) {
                            deleteContents = buildDefaultContents();
                        }

                        view.showContents(deleteContents);
                        break;
                    // On errno 41006 the list comes from getContents, a different field from the
                    // one used for 41000. The hint is used unformatted and the button text becomes
                    // the know-button string. Null contents are handled as a failure that closes
                    // the screen.
                    case 41006:
                        if (response.getContents() != null) {
                            deleteContents = response.getContents();
                            view.showContents(deleteContents);
                            if (!TextUtil.isEmpty(response.getHint())) {
                                view.setDeleteHint(response.getHint());
                            } else {
                                view.setDeleteHint(context.getString(R.string.login_unify_str_cancel_account_error_warning));
                            }

                            view.setDeleteTip(context.getString(R.string.login_unify_str_know_btn));
                            hasErrorContents = true;
                        } else {
                            view.setResult(Activity.RESULT_CANCELED);
                            view.showErrorRes(R.string.login_unify_net_error);
                        }
                        break;
                    // Any other errno shows the server error, or the generic one when it is empty,
                    // and closes with RESULT_CANCELED.
                    default:
                        view.showErrorMessage(TextUtil.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                        view.setResult(Activity.RESULT_CANCELED);
                }
            }

        });
    }

    /**
     * The base initialisation runs first, and then the info request is sent once per onInit call.
     */
    @Override
    public void onInit() {
        super.onInit();
        requestCancelInfo();
    }

    /**
     * When the last reply was a 41006 error list, this closes the screen. Otherwise it moves on to
     * the deletion-success view.
     */
    @Override
    public void showPhoneError() {
        if (hasErrorContents) {
            view.setResult(Activity.RESULT_CANCELED);
        } else {
            view.showDeleteSuccess();
        }
    }

    /**
     * Shows the messenger's current scene again and switches it to the code state, in that order.
     */
    @Override
    public void showCodeError() {
        showScene(messenger.getCurrentScene());
        dispatchState(LoginState.STATE_CODE);
    }
}
