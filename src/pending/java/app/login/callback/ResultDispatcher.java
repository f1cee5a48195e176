/*
 * Receives ResultData objects to dispatch, one object per call.
 */
package app.login.callback;

import app.login.model.ResultData;

public interface ResultDispatcher {
    void dispatch(ResultData data);
}
