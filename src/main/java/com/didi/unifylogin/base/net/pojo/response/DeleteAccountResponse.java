/*
 * Reply of the delete-account request: a tip and a hint for the page, the warnings to show before
 * deleting (delete_contents, errno 41000) or why the account cannot be deleted yet (contents, errno
 * 41006), each a title, a detail (content) and an icon.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeleteAccountResponse extends BaseResponse {
    private String tip;
    private String hint;
    @SerializedName("delete_contents")
    private List<DeleteContent> deleteContents;
    private List<DeleteContent> contents;

    public String getTip() {
        return tip;
    }

    public String getHint() {
        return hint;
    }

    public List<DeleteContent> getDeleteContents() {
        return deleteContents;
    }

    public List<DeleteContent> getContents() {
        return contents;
    }

    public static class DeleteContent implements Serializable {
        private String title;
        private String content;
        private String icon;

        public String getTitle() {
            return title;
        }

        public DeleteContent setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public DeleteContent setContent(String content) {
            this.content = content;
            return this;
        }

        /** The content under the name the list page reads. */
        public String getDetail() {
            return content;
        }

        public String getIcon() {
            return icon;
        }
    }
}
