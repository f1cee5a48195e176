/*
 * Reply to the change-cell requests: the account's cell after the change.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class ChangeCellResponse extends BaseResponse {
    public String cell;
}
