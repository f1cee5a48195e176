/*
 * Stand-in for the share SDK's share entry (com.didi.onekeyshare.entity, the maker's OneKeyShare
 * SDK): what to share and on which platform, with the fields its callers read and write.
 */
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public String smsMessage;
    public String phone;
    public String type;
    public SharePlatform platform;
}
