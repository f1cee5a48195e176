/*
 * Stand-in for the IM SDK's data of the tab strip above the chat's bottom bar: which tab (order)
 * is selected when the page opens.
 */
package com.didi.beatles.im.api.entity;

public class BottomBarTopTabData {

    private int selectOrder;

    public int getSelectOrder() {
        return selectOrder;
    }

    public void setSelectOrder(int selectOrder) {
        this.selectOrder = selectOrder;
    }
}
