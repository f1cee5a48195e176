/*
 * What a payment web page is opened with: the page's URL and title, the activity that opens it and
 * whether the page may be served from cache.
 */
package com.didi.payment.base.web;

import android.content.Context;

import java.io.Serializable;

public class WebViewModel implements Serializable {
    public String url;
    public String title;
    public boolean isSupportCache;
    public transient Context activity;
}
