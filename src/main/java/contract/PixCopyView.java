/*
 * The Pix copy-code page as its presenter reads it: the pay view whose state part (the code,
 * amount and copy button) and header part the presenter binds its view binders to.
 */
package contract;

import app.cashier.callback2.CashierCallback;
import app.cashier.callback2.HeaderViewBinderTarget;

public interface PixCopyView {

    CashierCallback getStatePresenter();

    HeaderViewBinderTarget getPayStatePresenter();
}
