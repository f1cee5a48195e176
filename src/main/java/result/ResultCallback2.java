/*
 * Asynchronous result callback: onSuccess receives a typed BaseResult subclass, onFailure an
 * integer code and an error message.
 */
package result;

import com.didichuxing.diface.utils.http.BaseResult;

public abstract class ResultCallback2<T extends BaseResult> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String error);
}
