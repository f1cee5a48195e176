/*
 * Reply to the delete-account manual request: the page title, the warning shown above the list,
 * a tip, and the entries of the manual (each a title, its content and a description).
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;

public class GetDeleteAccountManualResponse extends BaseResponse {
    private String title;
    private String warning;
    private String tip;
    private List<DeleteContent> contents;

    public String getTitle() {
        return title;
    }

    public String getWarning() {
        return warning;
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
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getDescription() {
            return desc;
        }

        public String getContent() {
            return content;
        }
    }
}
