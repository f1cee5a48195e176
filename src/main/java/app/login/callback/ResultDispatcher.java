/*
 * Receives WebPageParam objects to dispatch, one object per call.
 */
package app.login.callback;

import param.WebPageParam;

public interface ResultDispatcher {
    void dispatch(WebPageParam data);
}
