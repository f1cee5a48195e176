/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
