/*
 * Callback that receives the grant flag and the channel token.
 */
package app.payment;

/**
 * 第三方渠道授权结果：成功时带回渠道的 token
 */
public interface PayCallback {
    void onResult(boolean success, String token);
}
