/*
 * Stand-in for IMMessageDaoEntity of the maker's IM library (absent): a message row of the IM
 * message store (text, status, session, creation time, type); IMMessage is built from it.
 */
package com.didi.beatles.im.db.entity;

public class IMMessageDaoEntity {
    private String text_content;
    private int status;
    private long session_id;
    private long create_time;
    private int type;

    public String getText_content() { return text_content; }
    public void setText_content(String text_content) { this.text_content = text_content; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getSession_id() { return session_id; }
    public void setSession_id(long session_id) { this.session_id = session_id; }
    public long getCreate_time() { return create_time; }
    public void setCreate_time(long create_time) { this.create_time = create_time; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
