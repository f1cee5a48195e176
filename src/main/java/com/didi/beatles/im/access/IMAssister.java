package com.didi.beatles.im.access;

/**
 * Helper a business hands the IM module for its own actions; the driver app holds none yet.
 */
public abstract class IMAssister {
}
