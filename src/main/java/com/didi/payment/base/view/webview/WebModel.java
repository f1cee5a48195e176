/*
 * The page a payment web activity opens, passed under the "WEB_MODEL" extra: its url, the title
 * shown over it and, optionally, a custom navigation bar (CustomNavModel).
 */
package com.didi.payment.base.view.webview;

import java.io.Serializable;

public class WebModel implements Serializable {
    public String title;
    public String url;
    public CustomNavModel customNavModel;

    public WebModel() {
    }

    public WebModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public WebModel(String url, CustomNavModel customNavModel) {
        this.url = url;
        this.customNavModel = customNavModel;
        if (customNavModel != null) {
            this.title = customNavModel.title;
        }
    }
}
