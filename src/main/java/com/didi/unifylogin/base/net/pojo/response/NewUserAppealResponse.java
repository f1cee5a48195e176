/*
 * Reply to a new user's appeal: errno and error (BaseResponse); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class NewUserAppealResponse extends BaseResponse {
}
