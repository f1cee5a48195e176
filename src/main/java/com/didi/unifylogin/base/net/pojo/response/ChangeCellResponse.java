/*
 * Reply to the change-cell requests: the account's cell after the change, and the prompt page the
 * server asks to show when the new cell is taken or refused.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;

public class ChangeCellResponse extends BaseResponse {
    public String cell;
    public PromptPageData prompt;
}
