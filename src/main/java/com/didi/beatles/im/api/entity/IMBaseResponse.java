/*
 * Base of the IM server's answers.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMBaseResponse implements Serializable {
}
