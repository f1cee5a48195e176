/*
 * Reply to the third-party authorization list request: the account's authorizations, which the
 * third-party account page hands to its list view when errno is 0.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class AuthListResponse extends BaseResponse {
    public List<Auth> data;

    /** One authorization row; no file reads a member of it. */
    public static class Auth implements java.io.Serializable {
    }
}
