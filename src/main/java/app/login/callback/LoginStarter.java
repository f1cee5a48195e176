/*
 * Starts a login from an activity, given a token and a FaceVerifyParam.
 */
package app.login.callback;

import android.app.Activity;

import param.FaceVerifyParam;

public interface LoginStarter {
    void start(Activity act, String token, FaceVerifyParam param);
}
