package com.didi.beatles.im.access;

/**
 * What a business hands the IM module about its host app; the driver app holds none yet.
 */
public abstract class IMContext {
}
