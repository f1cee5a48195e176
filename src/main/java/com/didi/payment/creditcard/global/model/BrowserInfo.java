/*
 * What the add-card request tells the card server about the browser that a 3DS page would open
 * in: the WebView's user agent and the accept header it sends.
 */
package com.didi.payment.creditcard.global.model;

public class BrowserInfo {
    public String userAgent;
    public String acceptHeader = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8";
}
