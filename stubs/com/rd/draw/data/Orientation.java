/*
 * Stand-in for the page-indicator library's orientation (com.rd.draw.data.Orientation, renamed
 * build of PageIndicatorView): the axis the indicator items are laid along.
 */
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
