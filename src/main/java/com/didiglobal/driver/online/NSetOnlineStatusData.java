/*
 * Gson model of the auth_data part of the set-online-status response. No caller reads any of its
 * fields yet, so it holds none: Gson skips the keys it does not declare.
 */
package com.didiglobal.driver.online;

import java.io.Serializable;

public class NSetOnlineStatusData implements Serializable {

    private static final long serialVersionUID = 1L;
}
