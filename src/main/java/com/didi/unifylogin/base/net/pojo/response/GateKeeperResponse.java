/*
 * The login server's gatekeeper reply: the roles an account of the typed phone may sign in as.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;

public class GateKeeperResponse extends BaseResponse {
    public List<Role> roles;

    public static class Role implements Serializable {
    }
}
