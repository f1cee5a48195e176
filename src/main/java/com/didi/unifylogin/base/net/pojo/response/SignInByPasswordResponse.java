/*
 * Reply to the password sign-in (a sign-in reply): errno and error (BaseLoginSuccessResponse); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SignInByPasswordResponse extends BaseLoginSuccessResponse {
}
