/*
 * Generic success callback carrying one value of type T.
 */
package app.login.callback;

public interface GenericSuccessCallback<T> {
    void onSuccess(T value);
}
