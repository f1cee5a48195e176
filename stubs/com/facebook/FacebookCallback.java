/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity: the outcome
 * of a Facebook dialog.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
