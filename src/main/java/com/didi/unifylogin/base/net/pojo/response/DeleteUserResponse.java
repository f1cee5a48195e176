/*
 * Reply to the delete-account request. On errno 41006 the account cannot be deleted yet: title,
 * tip and the list of contents (each a title and a description) say why.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;

public class DeleteUserResponse extends BaseResponse {
    private String title;
    private String tip;
    private List<DeleteContent> contents;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public List<DeleteContent> getContents() {
        return contents;
    }

    public static class DeleteContent implements Serializable {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
