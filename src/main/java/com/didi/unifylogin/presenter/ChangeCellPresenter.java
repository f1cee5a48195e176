/*
 * Changes the account's phone number once verification is finished. The number comes from the view
 * and is sent with the change-phone-with-code scene. It is also stored on a messenger. Only error
 * responses get custom handling. One errno hands off to a face-verification flow. Another errno
 * shows a server-described confirm dialog. Every other errno, and a 62403 response with no dialog
 * data, returns false.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.ErrorStatTracker;
import com.didi.unifylogin.utils.customview.ConfirmDialog;
import com.didichuxing.foundation.rpc.RpcCall;
import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import param.FaceVerifyParam;
import app.login.callback.LoginRegistry;

/**
 * 更换手机号的 presenter
 *
 */
public class ChangeCellPresenter
        extends AbstractLoginPresenter<PhoneNumberProvider>
        implements VerifyCodeContract {

    /**
     * Public constructor.
     *
     * @param view    a view to render.
     * @param context the context.
     */
    public ChangeCellPresenter(@NonNull PhoneNumberProvider view,
                               @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onVerifyFinished() {
        // Starts error timing; markEnd below is reached only on the dialog branch.
        ErrorStatTracker.markStart();
        view.showLoading(null);

        ChangeCellByIdCardParam param =
                new ChangeCellByIdCardParam(view.getActivity(),
                        LoginScene.SCENE_CHANGE_PHONE_WITH_CODE.getSceneNum());
        param.setCell(view.getPhoneNumber());
        // The same number is copied to a messenger so it stays available outside this request.
        createMessenger().setCell(view.getPhoneNumber());

        LoginRpcService.getInstance(context).changeCellByIdCard(param, new BaseResponseCallback<ChangeCellResponse>(view) {
            // Left empty, so a transport failure runs no extra code here.
            @Override
            protected void handleFailure(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleError(ChangeCellResponse response, int errno, String error) {

                view.hideLoading();

                switch (response.errno) {
                    // Finishes the current page, then starts the starter's flow with the phone
                    // number and the server's session id, access token and biz code.
                    case 41030:
                        view.getActivity().finish();
                        //跳转到人证核身方案（换绑场景）
                        FaceVerifyParam faceVerifyParam = new FaceVerifyParam();
                        faceVerifyParam.setSessionId(response.sessionId);
                        faceVerifyParam.setAccessToken(response.accessToken);
                        faceVerifyParam.setBizCode(response.bizCode);
                        LoginRegistry.getLoginStarter().start(view.getActivity(), ChangeCellPresenter.this.view.getPhoneNumber(), faceVerifyParam);
                        return true;
                    case 62403:
                        // Without dialog data there is nothing to show, so false is returned and
                        // this errno is not handled here.
                        if (response.dialogData == null) {
                            return false;
                        }
                        ConfirmDialog dialog = new ConfirmDialog(view.getActivity());
                        // Not cancelable, so the dialog closes only through its buttons or the
                        // onCancel path.
                        dialog.setCancelable(false);
                        String left = "";
                        String right = "";

                        // Titles are chosen by btnType: 0 fills left and 1 fills right. Other
                        // types are skipped, and a later entry of the same type replaces an
                        // earlier one. A null or empty list leaves both titles empty.
                        if (null != response.dialogData.operations && response.dialogData
                                .operations.size() > 0) {
                            for (ChangeCellResponse.Operation operation : response.dialogData
                                    .operations) {
                                if (operation.btnType == 0) {
                                    left = operation.title;
                                } else if (operation.btnType == 1) {
                                    right = operation.title;
                                }
                            }
                        }
                        // The right title is passed before the left one, matching showConfirm's
                        // parameter order.
                        dialog.showConfirm(response.dialogData.title, response
                                .dialogData.text, right, left, null, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onLeftClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(ConfirmDialog dialog) {
                                super.onRightClick(dialog);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(ConfirmDialog dialog) {
                                // Cancelling the dialog finishes the whole page, unlike either
                                // button, which only dismisses the dialog.
                                view.getActivity().finish();
                            }
                        });
                        ErrorStatTracker.markEnd();
                        return true;
                    default:
                        break;
                }
                // Reached for any errno other than 41030 and 62403, e.g. 1000, leaving it
                // unhandled here.
                return false;
            }
        });
    }
}
