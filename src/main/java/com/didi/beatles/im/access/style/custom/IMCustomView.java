/*
 * Base of the views a business can put in place of the IM module's own ones (notify views and
 * such); each kind adds its own hooks.
 */
package com.didi.beatles.im.access.style.custom;

public abstract class IMCustomView {
}
