/*
 * Callback with a result method taking an int code and string content, plus a separate onFinished
 * call.
 */
package app.listener;

/**
 * 通用结果监听
 */
public interface ResultListener {

    void onResult(int code, String content);

    void onFinished();

}
