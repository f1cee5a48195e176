/*
 * Stand-in for the renamed 3-D Secure SDK's contract of its screens that set their own layout (not
 * in the repository).
 */
package com.brirara;

public interface ContentViewSetter {
    void applyContentView();
}
