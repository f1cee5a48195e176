/*
 * Reply with the reasons a user may pick when deleting the account: the page title, the reasons
 * (texts) and an optional tip.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class ListDeleteAccountReasonsResponse extends BaseResponse {
    private String title;
    private List<String> reasons;
    private String tip;

    public String getTitle() {
        return title;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public String getTip() {
        return tip;
    }
}
