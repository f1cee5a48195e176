/*
 * Drives the shared login flow between pages. It asks LoginActionManager for the state after the
 * current one, requests the matching scene through the view's FragmentMessenger and hands the
 * state to LoginStateDispatcher. After a successful login it stores the response, queries the
 * server for follow-up actions and restarts dispatch over the new action list. The messenger is
 * taken from the view once, in the constructor, and every scene and state call shares it. When no
 * next state exists, or a step fails, the flow ends with finishFlow(-1).
 */
package com.didi.unifylogin.base.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.manager.LoginStateDispatcher;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.io.IOException;
import java.util.HashMap;

import app.text.PhoneNumberUtils2;
import loginrpc.LoginRpcService;
import store.LoginStore;
import loginview.BaseInputContract;

/**
 * PresenterBase 的基础实现,
 * 负责场景切换、状态派发以及登陆成功后的通用处理
 */

public class AbstractLoginPresenter<V extends BaseInputContract> implements PresenterBase {

    protected String tag = getClass().getSimpleName();

    protected Context context;
    protected V view;
    /**
     * 基于 FragmentMessenger 的解决方案,需要持有其引用
     */
    protected FragmentMessenger messenger;
    /**
     * 对应页面的 scene
     */
    protected LoginScene scene;

    public AbstractLoginPresenter(@NonNull V view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        // Captured once at construction, so later changes to the view's messenger are not seen; a
        // null view leaves it null.
        messenger = createMessenger();
    }

    @Override
    public void onInit() {
    }

    /**
     * 设置场景
     *
     * @param scene 当前页面的场景
     */
    @Override
    public void setScene(LoginScene scene) {
        // Only records the scene; nothing is shown or sent to the messenger.
        this.scene = scene;
    }

    /**
     * 展示场景
     *
     * @param scene 即将展示的场景
     */
    @Override
    public void showScene(LoginScene scene) {
        if (scene == null) {
            return;
        }
        if (messenger != null) {
            // Queues the scene as the next one to show, whereas switchScene replaces the current
            // scene.
            messenger.setNextScene(scene);
        }
    }

    public FragmentMessenger createMessenger() {
        if (view != null) {
            return view.getMessenger();
        }
        return null;
    }

    /**
     * 得到当前页面可展示的场景
     *
     * @return LoginScene
     */
    public LoginScene getCurrentScene() {
        if (messenger != null) {
            return messenger.getCurrentScene();
        }
        // Without a messenger the page counts as the plain login scene, so getSceneNumber still
        // returns a number.
        return LoginScene.SCENE_LOGIN;
    }

    public int getSceneNumber() {
        return getCurrentScene().getSceneNum();
    }

    public void dispatchDefaultState() {
        // Passing null means no state is being left, so unless the current scene is
        // forget-password the page is not marked to finish after the jump.
        handleState(null);
    }

    /**
     * 派发获取下一个节点状态
     */
    public void handleState(LoginState state) {
        // The code below uses messenger without a null check, so this needs a view that supplied a
        // messenger.
        LoginState s = LoginActionManager.getNextState(state);

        //根据下一个节点状态切换页面
        if (s != null) {
            // From the password-login scene, a set-password step is dispatched as the
            // pre-set-password state instead; both branches first show the pending scene from
            // FragmentMessenger.
            if (messenger.getCurrentScene() == LoginScene.SCENE_PWD_LOGIN && LoginState.STATE_SET_PWD == s) {
                showScene(FragmentMessenger.getPendingScene());
                dispatchState(LoginState.STATE_PRE_SET_PWD);
            } else {
                showScene(FragmentMessenger.getPendingScene());
                dispatchState(s);
            }

            // Runs after dispatchState has cleared the flag, so leaving a known state or the
            // forget-password scene marks the page to close after the jump.
            if (null != state || messenger.getCurrentScene() == LoginScene.SCENE_FORGETPWD) {
                view.setFinishAfterJump(true);
            }

        } else {
            // No further state means the flow is over.
            view.finishFlow(-1);
        }
    }

    /**
     * 通用的登陆响应处理,具体包括:
     * <ul>
     * <li>存储 LoginResponse 信息.
     * <li>调用对应的 onLoginResponse 函数
     * <li>请求后续 action 并派发状态
     * </ul>
     *
     * @param response
     *         登陆后的返回对象.
     */
    public void onLoginSuccess(BaseLoginSuccessResponse response) {

        CountryListResponse.CountryRule rule =
                CountryManager.getInstance().getCountryRule(response.countryId);
        // A response with countryId 86 sends a tracking event carrying a masked form of the
        // returned phone number.
        if (response.countryId == 86) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", PhoneNumberUtils2.mask(response.cell));
            OmegaSDKAdapter.trackEvent("loginResponseIs86", map);

        }
        // The current country changes only when a rule exists for the returned id.
        if (rule != null) {
            CountryManager.getInstance().setCurrentCountry(rule);
        }
        // Must come before the action query, which reads the token and role back from LoginStore.
        LoginStore.getInstance().saveLoginResponse(response, messenger);

        onLoginResponse(response);

        // Views that do not want follow-up actions end the flow here, after the response is
        // already stored and handled.
        if (!view.shouldQueryActions()) {
            view.finishFlow(-1);
            return;
        }
        view.showLoading(null);

        LoginActionParam actionParam =
                new LoginActionParam(context, getSceneNumber()).setToken(LoginStore.getInstance().getToken());

        // A non-empty rec token turns the action query into a recovery request.
        String recToken = messenger.getRecToken();
        if (!TextUtils.isEmpty(recToken)) {
            actionParam.setRecover(true).setRecToken(recToken);
        }
        actionParam.setRole(LoginStore.getInstance().getRole());
        LoginRpcService.getInstance(context).queryActions(actionParam, new ResponseCallback<ActionResponse>() {
            @Override
            public void onFailure(RpcCall rpcCall, IOException e) {
                super.onFailure(rpcCall, e);
                // Any network failure ends the flow with -1.
                view.finishFlow(-1);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<ActionResponse> response) {
                super.onSuccess(response);

                ActionResponse actionResponse = response.getContent();
                // Only content with errno 0 replaces the action list; dispatchDefaultState then
                // starts from a null state over the new actions.
                if (actionResponse != null && actionResponse.errno == 0) {
                    LoginActionManager.setActions(actionResponse.actions);
                    dispatchDefaultState();
                } else {
                    view.finishFlow(-1);
                }
            }
        });
    }

    public void switchScene(LoginScene scene) {
        if (scene == null) {
            return;
        }
        if (messenger != null) {
            messenger.setCurrentScene(scene);
        }
    }

    /**
     * Subclass hook, called after the response is stored and before actions are queried.
     */
    protected void onLoginResponse(BaseLoginSuccessResponse response) {
    }

    @Override
    public void dispatchState(LoginState state) {
        // Dispatches from the view's current state to the target, then clears finish-after-jump;
        // handleState may set it again afterwards.
        LoginStateDispatcher.dispatch(view.getCurrentState(), state, view);
        view.setFinishAfterJump(false);
    }
}
