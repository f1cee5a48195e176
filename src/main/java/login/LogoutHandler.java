/*
 * Handles a Flutter logout message by calling LoginLifecycleProxy.onSaveInstanceState(null) and
 * logging a high-priority trace line.
 */
package login;

import app.facade.LoginLifecycleProxy;
import com.didiglobal.lambo.TraceFactory;

/**
 * 退出登陆监听
 */
public class LogoutHandler implements LoginOutListener {

    @Override
    public void onLoginOut() {
        LoginLifecycleProxy.getInstance().onSaveInstanceState(null);
        TraceFactory.getProvider().logHighPrioritySimple("外卖踢出登陆");
    }
}
