/*
 * What SideBar reports: the letter touched and the index of the first group equal to it (-1 when
 * no group has it), and the end of the touch.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.widget.sidebar;

public interface OnSideBarTouchListener {
    void onTouch(String text, int position);

    void onTouchEnd();
}
