/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
