/*
 * Answer of a font-config request: a message (the request id) and the decoded data, which is null
 * on failure.
 */
package font;

public interface FontCallback<T> {

    void onSuccess(String msg, T data);

    void onFailure(String msg, T data);
}
