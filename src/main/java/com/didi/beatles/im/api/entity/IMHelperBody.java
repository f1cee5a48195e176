/*
 * A helper session's last message as JSON; the message center shows its title.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMHelperBody implements Serializable {
    public String title;
}
