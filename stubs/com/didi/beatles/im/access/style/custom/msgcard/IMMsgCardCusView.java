/*
 * Stand-in for IMMsgCardCusView of the maker's IM library (absent): the kind of custom view a
 * business may put in place of a message card; the card views name it as their custom-view type.
 */
package com.didi.beatles.im.access.style.custom.msgcard;

import com.didi.beatles.im.access.style.custom.IMCustomView;

public abstract class IMMsgCardCusView extends IMCustomView {
}
