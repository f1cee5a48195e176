/*
 * Stand-in for IMMessageTraffic of the maker's IM library (absent): the traffic record a card
 * renderer may cache per view type. Callers only keep and drop it.
 */
package com.didi.beatles.im.access.msg;

public class IMMessageTraffic {
}
