/*
 * Per-page configuration holding the page URL, the page names added through the chaining
 * addPageName, closed and locked flags, and a PlatformViewsController4Nacho created fresh for each
 * config.
 */
package com.didi.flutter.nacho;

import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController4Nacho;

import java.util.ArrayList;
import java.util.List;

public class PageConfig {
    String url;
    private PlatformViewsController platformViewsController = new PlatformViewsController4Nacho();
    List<String> pageNames = new ArrayList<>();
    boolean closed = false;
    boolean lockedFlag;

    public PageConfig(String url) {
        this.url = url;
    }

    public PageConfig addPageName(String url) {
        pageNames.add(url);
        return this;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }
}
