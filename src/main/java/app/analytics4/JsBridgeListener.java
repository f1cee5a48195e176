/*
 * Callbacks keyed by a module name and an integer event; onJsCall adds a key and value,
 * onJsRequest a result string.
 */
package app.analytics4;

import app.login.callback.FaceVerifyListener;

import com.didi.onehybrid.jsbridge.c_2;

public interface JsBridgeListener {

    void onJsEvent(String module, int event);

    void onJsCall(String module, int event, String key, String val, c_2 cb);

    void onJsRequest(String module, int event, String ret, FaceVerifyListener cb);

}
