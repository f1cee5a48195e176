/*
 * Handles a face verification parameter and reports to a FaceVerifyListener.
 */
package app.login.callback;

import param.FaceVerifyParam;

public interface LoginCallbackHandler {
    void handle(FaceVerifyParam result, FaceVerifyListener listener);
}
