/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity: what a share
 * dialog shares.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
