/*
 * Stand-in for IMViewHelper, the view-helper type of the maker's IM library (absent).
 * ServiceRegistry binds it to IMViewHelperImpl; no file of the repository calls a member of it,
 * so only the type is needed.
 */
package com.didi.beatles.im.utils.view;

public interface IMViewHelper {
}
