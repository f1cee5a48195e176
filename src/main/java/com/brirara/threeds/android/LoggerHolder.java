/*
 * Creates one static TagLogger tagged with LoggerHolder when the class loads.
 */
package com.brirara.threeds.android;

final class LoggerHolder {
    private static final TagLogger logger = new TagLogger(LoggerHolder.class);

}
