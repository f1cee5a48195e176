/*
 * Fetches the deletion reasons when the presenter initialises and shows them as selectable items,
 * followed by a built-in "other" item flagged true, along with the title and an optional tip. When
 * the user proceeds, showAccountHint stores the reasons the view reports in the messenger and
 * dispatches the code state, where they are read back through getDeleteReasons as
 * DeleteAccountPresenter2 does. showAccountError only asks the view for its empty-selection state.
 * A network failure or non-zero errno closes the screen with RESULT_CANCELED.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.DeleteAccountReasonsAdapter;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import app.login.view.LoginStepThreeView;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.DeleteReasonView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeleteAccountReasonsPresenter extends AbstractLoginPresenter<DeleteReasonView> implements LoginStepThreeView {

    /**
     * Starts empty and is replaced by the server list after a successful response.
     */
    private List<String> reasons = new ArrayList<>();

    public DeleteAccountReasonsPresenter(@NonNull DeleteReasonView view, @NonNull Context context) {
        super(view, context);
    }

    private void requestReasons() {
        view.setErrorTip(null);

        ListDeleteAccountReasonsParam param = new ListDeleteAccountReasonsParam(context, getSceneNumber()).setToken(LoginStore.getInstance().getToken());
        LoginRpcService.getInstance(context).listDeleteAccountReasons(param, new ResponseCallback<ListDeleteAccountReasonsResponse>() {
            @Override
            public void onFailure(RpcCall call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                view.showErrorToast(R.string.login_unify_net_error);
                view.finishWithResult(Activity.RESULT_CANCELED);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<ListDeleteAccountReasonsResponse> response) {
                super.onSuccess(response);
                ListDeleteAccountReasonsResponse body = response.getBody();
                view.hideLoading();
                if (body == null) {
                    view.showErrorToast(R.string.login_unify_net_error);
                    return;
                }

                if (body.errno == 0) {
                    view.setTitle(body.getTitle());
                    reasons = body.getReasons();
                    // A null server list is treated as empty, so only the "other" item is shown.
                    if (reasons == null) reasons = new ArrayList<>();
                    List<DeleteAccountReasonsAdapter.ReasonItem> reasonItems = new ArrayList<>();
                    // Server reasons come first with the flag false, then the "other" item with
                    // the flag true. For example, server reasons ["A","B"] give three items:
                    // A(false), B(false), other(true).
                    for (String reason : reasons) {
                        reasonItems.add(new DeleteAccountReasonsAdapter.ReasonItem(reason, false));
                    }
                    reasonItems.add(new DeleteAccountReasonsAdapter.ReasonItem(context.getString(R.string.Global_Driver_drv_delete_account_Other_cudA), true)); // 加上其他选项
                    view.showReasons(reasonItems);
                    // The tip is shown only when non-empty; the title is set even when empty.
                    if (!NumericUtils.isEmpty(body.getTip())) {
                        view.showReasonTip(body.getTip());
                    }

                } else {
                    // Shows the server error, or the network-error text when it is empty, then
                    // closes with RESULT_CANCELED.
                    view.showErrorMessage(NumericUtils.isEmpty(body.error) ? context.getString(R.string.login_unify_net_error) : body.error);
                    view.finishWithResult(Activity.RESULT_CANCELED);
                }
            }
        });
    }

    @Override
    public void onInit() {
        super.onInit();
        requestReasons();
    }

    @Override
    public void showAccountError() {
        view.showReasonsEmpty();
    }

    @Override
    public void showAccountHint() {
        // The view's list is stored without a null check; DeleteAccountPresenter2 turns a null
        // list into an empty one when it builds its request.
        List<String> deleteReasons = view.getReasons();
        messenger.setDeleteReasons(deleteReasons);
        showScene(messenger.getCurrentScene());
        dispatchState(LoginState.STATE_CODE);
    }
}
