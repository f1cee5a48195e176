/*
 * Carries out the driver's login against the backend (FleetLoginService): prepare before use, login
 * with the ticket, phone and captcha, the result coming back through the callback, release after
 * use, and onEvent for login-page events.
 */
package login;

import com.didiglobal.service_api.model.NLoginResponse;
import com.garvidor.didi.tnet.ResponseCallback;

public interface LoginService {

    void prepare();

    void login(String ticket, String phone, int supportOtherPhone, String captcha, int loginType,
               ResponseCallback<NLoginResponse> callback);

    void release();

    void onEvent(String event);
}
