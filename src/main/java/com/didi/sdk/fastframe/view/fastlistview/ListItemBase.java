/*
 * An item of a CommonAdapter list: it names the layout its row is built from.
 */
package com.didi.sdk.fastframe.view.fastlistview;

public interface ListItemBase {
    int getLayoutId();
}
