/*
 * The resources a business supplies to restyle the IM screens. EMPTY supplies none, so the
 * module's own resources are used.
 */
package com.didi.beatles.im.access.style.custom;

public class IMCustomResBuilder {

    public static final IMCustomResBuilder EMPTY = new IMCustomResBuilder();
}
