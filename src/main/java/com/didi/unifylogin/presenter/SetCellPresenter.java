/*
 * Confirms a phone-number change with a typed code. changeCell builds a SetCellParam from the
 * messenger's phone, new phone, code, code type and country, plus the current phone from
 * LoginStore, and calls setCell. Success saves the phone and country and closes with RESULT_OK.
 * errno 41017 opens a dialog whose confirm button resends with alertConflict false. 41003 opens
 * CellChangeHelper unless the call came from real-name auth, and 41000 returns to the code state.
 * submit makes the first attempt, with alertConflict true.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.CellChangeHelper;
import com.didi.unifylogin.utils.ChoiceHelper;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.AuthActionView;

import java.util.ArrayList;
import java.util.List;

import com.didichuxing.foundation.rpc.RpcCall;

public class SetCellPresenter extends BaseCodePresenter {

    public SetCellPresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    private void showChangeCellDialog(final String error) {
        // Confirming resends the request with isRealNameAuth and alertConflict both false;
        // cancelling only calls showAuthDone.
        view.showDialog(null, error, context.getString(R.string.login_unify_dialog_change_btn),
                context.getString(R.string.login_unify_str_cancel_btn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCell(false, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.showAuthDone();
                    }
                });
    }

    @Override
    public void setCodeType(int codeType) {
        messenger.saveCodeType(codeType);
    }

    @Override
    public int getCodeType() {
        return messenger.getCodeType();
    }

    @Override
    public void submit() {
        // The first attempt sends alertConflict true; only the dialog's confirm path sends false.
        changeCell(false, true);
    }

    @Override
    public String getPhone() {
        return messenger.getPhone();
    }

    @Override
    public void changeCell(final boolean isRealNameAuth, boolean alertConflict) {
        view.setError(null);
        // Each call rereads the typed code into the messenger before building the request, so a
        // resend from the dialog uses whatever the view holds at that moment.
        messenger.setAuthToken(view.getAuthToken());
        final SetCellParam param = new SetCellParam(context, getSceneNumber());
        // setNewCell and setCell read different messenger fields, getNewPhone and getPhone, while
        // the current cell comes from LoginStore.
        param.setAlertConflict(alertConflict).setNewCell(messenger.getNewPhone()).setCell(messenger.getPhone())
                .setCode(messenger.getAuthToken())
                .setCodeType(messenger.getCodeType()).setCurrentCell(LoginStore.getInstance().getPhone());
        // The calling code is sent only when a country has been picked.
        if (messenger.getCountry() != null) {
            param.setCallingCode(messenger.getCountry().callingCode);
        }
        LoginRpcService.getInstance(context).setCell(param, new BaseResponseCallback<SetCellResponse>(view) {
            @Override
            protected void onError(RpcCall request) {
            }

            @Override
            protected boolean onResponse(SetCellResponse response, int code, String error) {
                view.hideLoading();
                // Only calls flagged as real-name auth report their errno to EventTracker.
                if (isRealNameAuth) {
                    new EventTracker("tone_p_x_real_name_auth_result_sw").addParam("errno", response.errno).send();
                }
                switch (response.errno) {
                    case 0:
                        // On success the messenger's new-phone field is written to
                        // LoginStore. A picked country is saved and then cleared so a later
                        // request does not send it again.
                        LoginStore.getInstance().setCell(messenger.getNewPhone());
                        if (messenger.getCountry() != null) {
                            CountryManager.getInstance().setCurrentCountry(messenger.getCountry());
                            messenger.setCountry(null);
                        }
                        view.finishWithResult(Activity.RESULT_OK);
                        break;
                    case 41017:
                        // The dialog text prefers response.text and falls back to response.error.
                        showChangeCellDialog(TextUtils.isEmpty(response.text) ? response.error : response.text);
                        return true;
                    case 41003:
                        // When isRealNameAuth is true, 41003 shows nothing, so the helper is not
                        // opened again from that request.
                        if (!isRealNameAuth) {
                            CellChangeHelper.show(view.getActivity(), messenger.getNewPhone());
                            new EventTracker("tone_p_x_real_name_auth_sw").send();
                        }
                        return true;
                    case 41000:
                        showScene(messenger.getCurrentScene());
                        dispatchState(LoginState.STATE_CODE);
                        return true;
                    // Unlisted errno values call showAuthDone and return false; every listed case
                    // returns true, case 0 through the final return.
                    default:
                        SetCellPresenter.this.view.showAuthDone();
                        return false;

                }
                return true;
            }
        });
    }

    @Override
    public List<ChoiceHelper.Choice> getChoices() {
        // Built once and cached; the voice choice with id 1 is added only if voice was supported
        // on the first call.
        if (choices == null) {
            choices = new ArrayList<>();
            if (messenger.isVoiceSupported()) {
                choices.add(new ChoiceHelper.Choice(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choices;
    }

}
