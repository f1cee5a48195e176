/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
