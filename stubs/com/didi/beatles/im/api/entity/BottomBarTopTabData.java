/*
 * Stand-in for the IM SDK's data of the tab strip above the chat's bottom bar: which tab (order)
 * is selected when the page opens, and the food-delivery (Soda) tab's selection.
 */
package com.didi.beatles.im.api.entity;

public class BottomBarTopTabData {

    private int selectOrder;
    private int selectOrderSoda;

    public int getSelectOrder() {
        return selectOrder;
    }

    public void setSelectOrder(int selectOrder) {
        this.selectOrder = selectOrder;
    }

    public int getSelectOrderSoda() {
        return selectOrderSoda;
    }

    public void setSelectOrderSoda(int selectOrderSoda) {
        this.selectOrderSoda = selectOrderSoda;
    }
}
