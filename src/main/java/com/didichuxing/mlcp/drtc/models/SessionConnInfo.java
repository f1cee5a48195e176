/*
 * Serializable connection details for one session: the access point, the TURN server with its
 * credentials, and the region.
 */
package com.didichuxing.mlcp.drtc.models;

import android.util.Base64;

import java.io.Serializable;

public class SessionConnInfo implements Serializable {
    private String connSvr;    // 房间的接入点
    private String sessionID;  // 房间号
    private String turnSvr;    // 房间使用的turn服务器地址
    private String turnUsr;    // 连接turn服务器的用户名(base64编码)
    private String turnPwd;    // turnUsr的密码 (base64编码)
    private String region;     // 当前节点所在地区
    private String icePolicy;  // ICE的连接策略

    public String getConnSvr() {
        return connSvr;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Decodes the stored Base64 text with Base64.DEFAULT on every call and builds the String in
     * the platform default charset; malformed Base64 throws IllegalArgumentException.
     */
    public String getTurnPwd() {
        return new String(Base64.decode(turnPwd, Base64.DEFAULT));
    }

    public String getTurnSvr() {
        return turnSvr;
    }

    /**
     * Decodes the same way as getTurnPwd, for the user name.
     */
    public String getTurnUsr() {
        return new String(Base64.decode(turnUsr, Base64.DEFAULT));
    }
}
