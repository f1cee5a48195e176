/*
 * The IM view helper that ServiceRegistry binds to IMViewHelper. Nothing calls a member of that
 * type, so it adds none.
 */
package com.didi.beatles.im.utils;

import com.didi.beatles.im.utils.view.IMViewHelper;

public class IMViewHelperImpl implements IMViewHelper {
}
