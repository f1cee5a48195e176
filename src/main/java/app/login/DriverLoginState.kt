/*
 * The sign-in state the login module gives the payment SDKs through the router
 * (UrlRouter.load(LoginState::class.java)): 3 (signed in) while the driver has a session, as
 * LoginLifecycleProxy reports it, 0 otherwise.
 */
package app.login

import app.facade.LoginLifecycleProxy
import com.didi.drouter.annotation.Service

@Service(function = [LoginState::class])
class DriverLoginState : LoginState {
    override val status: Int
        get() = if (LoginLifecycleProxy.getInstance().isLogin) 3 else 0
}
