/*
 * Stand-in for IMRenderCardEnv of the maker's IM library (absent): the environment a message card
 * is rendered in. Callers only pass it on to the renderer's bind hook.
 */
package com.didi.beatles.im.protocol.model;

public class IMRenderCardEnv {
}
