/*
 * Single-method callback that receives a click as the int which.
 */
package com.didi.sdk.global;

public interface ClickListener {
    void onClick(int which);
}
