/*
 * Reply to the set-cell request: errno/error, and the text to confirm a conflict with (41017).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetCellResponse extends BaseResponse {
    public String text;
}
