/*
 * The Pix open-banking bank page as its presenter reads it: the header, the search box, the grid
 * of frequent banks and the list of all banks (each bound to its view binder), and the page's
 * section index, which shows the list's section letters (updateBadges); clearErrors runs when a
 * section is picked.
 */
package cashier.presenter.contract;

import java.util.List;

import app.cashier.callback2.BankSearchView;
import app.cashier.callback2.HeaderViewBinderTarget;
import app.cashier.callback2.PixBankListView;
import callback.PixBankGridView;
import cashier.view.PayBaseView;

public interface CashierPayView extends PayBaseView {

    HeaderViewBinderTarget getPayStatePresenter();

    BankSearchView getPayStateModel();

    PixBankGridView getPixPresenter();

    PixBankListView getCashierPresenter();

    void updateBadges(List<String> sections);

    void clearErrors();
}
