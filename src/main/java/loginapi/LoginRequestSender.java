package loginapi;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.service_api.model.NLoginResponse;
import com.garvidor.didi.tnet.ResponseCallback;

import login.LoginService;

/**
 * Sends the driver's login request through the login service the service table holds (the
 * fleet's backend login). Without one the request fails at once, with no response.
 */
public final class LoginRequestSender {

    private static final LoginRequestSender INSTANCE = new LoginRequestSender();

    private LoginRequestSender() {
    }

    public static LoginRequestSender getInstance() {
        return INSTANCE;
    }

    public void sendLogin(String ticket, String phone, int supportOtherPhone, String captcha, int loginType,
                          ResponseCallback<NLoginResponse> callback) {
        LoginService service = ServiceLoader.create(LoginService.class).getProvider();
        if (service == null) {
            if (callback != null) {
                callback.onFailure("login", null);
            }
            return;
        }
        service.login(ticket, phone, supportOtherPhone, captcha, loginType, callback);
    }
}
