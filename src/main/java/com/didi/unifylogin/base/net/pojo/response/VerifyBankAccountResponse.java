/*
 * Reply to the bank-account check: errno and error (BaseResponse); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class VerifyBankAccountResponse extends BaseResponse {
}
