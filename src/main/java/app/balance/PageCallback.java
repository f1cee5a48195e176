/*
 * Callback contract reporting messages, events, progress and a final finish notification.
 */
package app.balance;

public interface PageCallback {

    void onMessage(String newMessage, String reqBody);

    void onEvent(String param0, int param1, int param2);

    void onProgress(String param0, int param1);

    void onFinish();
}
