/*
 * The login page contract as LoginPresenterImpl sees it: a page that takes part in the action flow.
 * Everything it offers comes from BaseInputContract.
 */
package loginview;

public interface BasePresenter extends BaseInputContract {
}
