/*
 * Stand-in for the share SDK's platform list (com.didi.onekeyshare.entity, the maker's OneKeyShare
 * SDK, not served by any registry), written from its callers: the share channels match a platform
 * by its name (ShareHandler.matchesPlatform), and the hybrid share reports that name back to the
 * page as the channel.
 */
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    COPY_LINK_PLATFORM("copy_link"),
    EMAIL_PLATFORM("email"),
    FACEBOOK_PLATFORM("facebook"),
    LINE_PLATFORM("line"),
    MESSENGER_PLATFORM("messenger"),
    SYSTEM_MESSAGE("sms"),
    TWITTER_PLATFORM("twitter"),
    VK_PLATFORM("vk"),
    WHATSAPP_PLATFORM("whatsapp"),
    SAVEIMAGE_PLATFORM("save_image"),
    REFRESH_ICON("refresh_icon"),
    UNKNOWN("unknown");

    private final String name;

    SharePlatform(String name) {
        this.name = name;
    }

    public String platformName() {
        return name;
    }
}
