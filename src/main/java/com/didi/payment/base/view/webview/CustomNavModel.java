/*
 * A navigation bar of the caller's own for a payment web page: the layout to show in place of the
 * default title bar (0 keeps the default) and its title.
 */
package com.didi.payment.base.view.webview;

import java.io.Serializable;

public class CustomNavModel implements Serializable {
    public int layoutId;
    public String title;
}
