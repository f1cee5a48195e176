/*
 * Stand-in for IMUser of the maker's IM library (absent): a chat member's nickname and avatar.
 */
package com.didi.beatles.im.module.entity;

public class IMUser {

    private String nickName;
    private String avatarUrl;

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}
