/*
 * Reply to the personal-information check: errno and error (BaseResponse); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class VerifyPersonInfoResponse extends BaseResponse {
}
