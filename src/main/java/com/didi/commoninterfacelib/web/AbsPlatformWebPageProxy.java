/*
 * Base of the platform web-page entries (coupon list, enterprise pay, web page, bank pay) that the
 * service table lists under this one key. No caller asks anything of it.
 */
package com.didi.commoninterfacelib.web;

public abstract class AbsPlatformWebPageProxy {
}
