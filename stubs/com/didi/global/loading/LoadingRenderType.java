/*
 * Stand-in for the global loading SDK's render type (com.didi.global.loading), which is not part of
 * this build: how a loading indicator is drawn.
 */
package com.didi.global.loading;

public enum LoadingRenderType {
    ANIMATION
}
