/*
 * The login SDK's requests to the login server. getInstance gives the service for the login host;
 * getInstanceForHost / getService / getServiceForHost the one for another host (the account
 * service, for example). Each method prepares its param (app version, language: BaseParam.prepare)
 * and posts it as JSON to /passport/login/v5/<method> of the host; the reply is read with Gson
 * into the callback's response type and handed to the callback, a failure as onFailure.
 */
package loginrpc;

import android.content.Context;

import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.base.net.pojo.response.PopularCountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rpcannotation.BodyParameter;
import rpcannotation.Post;

public class LoginRpcService {
    public static final String LOGIN_HOST = "https://login.example";
    private static final String JSON = "application/json";
    private static final Map<String, LoginRpcService> SERVICES = new ConcurrentHashMap<>();

    private final Api api;

    private LoginRpcService(Context context, String host) {
        api = new RpcClient(context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .create(Api.class, host);
    }

    public static LoginRpcService getInstance(Context context) {
        return getInstanceForHost(context, LOGIN_HOST);
    }

    public static LoginRpcService getInstanceForHost(Context context, String host) {
        LoginRpcService service = SERVICES.get(host);
        if (service == null) {
            service = new LoginRpcService(context, host);
            SERVICES.put(host, service);
        }
        return service;
    }

    public static LoginRpcService getService(Context context, String host) {
        return getInstanceForHost(context, host);
    }

    public static LoginRpcService getServiceForHost(Context context, String host) {
        return getInstanceForHost(context, host);
    }

    private static <P extends BaseParam> P prepare(P param) {
        param.prepare();
        return param;
    }

    public void signOff(SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.signOff(prepare(param), callback);
    }

    public void verifyCode(VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback) {
        api.verifyCode(prepare(param), callback);
    }

    public void verifyInfo(VerifyInfoParam param, RpcCallbacks.Callback<VerifyInfoResponse> callback) {
        api.verifyInfo(prepare(param), callback);
    }

    public void whatsAppKey(BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback) {
        api.getWhatsAppKey(prepare(param), callback);
    }

    public void countryList(CountryRequseParam param, RpcCallbacks.Callback<PopularCountryListResponse> callback) {
        api.countryList(prepare(param), callback);
    }

    public void passkey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.passkey(prepare(param), callback);
    }

    /** The endpoints, run by the RPC client. */
    interface Api {
        @Post(value = "/passport/login/v5/signOff", contentType = JSON)
        void signOff(@BodyParameter SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/verifyCode", contentType = JSON)
        void verifyCode(@BodyParameter VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback);

        @Post(value = "/passport/login/v5/verifyInfo", contentType = JSON)
        void verifyInfo(@BodyParameter VerifyInfoParam param, RpcCallbacks.Callback<VerifyInfoResponse> callback);

        @Post(value = "/passport/login/v5/getWhatsAppKey", contentType = JSON)
        void getWhatsAppKey(@BodyParameter BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback);

        @Post(value = "/passport/login/v5/countryList", contentType = JSON)
        void countryList(@BodyParameter CountryRequseParam param, RpcCallbacks.Callback<PopularCountryListResponse> callback);

        @Post(value = "/passport/login/v5/passkey", contentType = JSON)
        void passkey(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);
    }
}
