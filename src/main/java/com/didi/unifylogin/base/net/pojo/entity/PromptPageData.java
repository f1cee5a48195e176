/*
 * What a prompt page shows: title, subtitle, optional second subtitle, the prompt rows and the
 * next button's label.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;
import java.util.List;

public class PromptPageData implements Serializable {
    private String title;
    private String subTitle;
    private String secondSubTitle;
    private List<PromptContent> contents;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSecondSubTitle() {
        return secondSubTitle;
    }

    public List<PromptContent> getContents() {
        return contents;
    }

    public String getButtonText() {
        return buttonText;
    }
}
