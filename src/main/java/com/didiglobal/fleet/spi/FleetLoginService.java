/*
 * Implements the login service as a single network call sent through TheOneNetProxy. login builds
 * the request from its arguments plus the session's city id. It passes failures to the caller
 * unchanged, converts successes with toLoginResponse, and on success with data also starts push
 * using the phone number and the returned token. prepare, release and onEvent are left empty.
 */
package com.didiglobal.fleet.spi;

import app.facade.SessionInfoProxy;
import serviceannotation.ServiceAlias;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.core.sdk.login.model.NBffLoginResponse;
import com.didiglobal.driver.core.sdk.push.PushManager;
import com.didiglobal.service_api.model.NLoginResponse;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.NetRequest;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.tnet.TheOneNetProxy;

import login.LoginService;

@ServiceAlias
public class FleetLoginService implements LoginService {

    @Override
    public void prepare() {

    }

    @Override
    public void login(final String ticket, final String phone, final int supportOtherPhone, final String captcha, final int loginType, final ResponseCallback<NLoginResponse> callback) {
        // setIncludeTicket(false) is set on the builder, yet the ticket still goes in as an
        // ordinary parameter. ostype is fixed at 2, and register_city_id is read from
        // SessionInfoProxy when the call is made.
        NetRequest request = new NetRequest.NetRequestBuilder().setIncludeTicket(false).setApiName("login")
                .putParam("ticket", ticket).putParam("phone", phone).putParam("ostype", 2)
                .putParam("support_oth_phone", supportOtherPhone).putParam("logintype", loginType).putParam("captcha", captcha)
                .putParam("register_city_id", SessionInfoProxy.getInstance().getCityId()).build();
        TheOneNetProxy.getInstance().send(request, new ResponseCallback<NBffLoginResponse>() {
            @Override
            public void onFailure(String tag, NBaseResponse response) {
                // With a null callback, failures are simply dropped.
                if (callback != null) {
                    callback.onFailure(tag, response);
                }
            }

            @Override
            public void onSuccess(String tag, NBffLoginResponse response) {
                // When the callback or the response is null, nothing else happens, including the
                // push start, so push begins only when a caller is listening. Push starts after
                // the callback returns, using the phone given to login and response.data.mToken.
                if (callback != null && response != null) {
                    callback.onSuccess(tag, response.toLoginResponse());
                    if (response.data != null) {
                        PushManager.getInstance(DriverApplication.getInstance().getApplicationContext()).startPush(phone, response.data.mToken);
                    }
                }
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void onEvent(String event) {

    }
}
