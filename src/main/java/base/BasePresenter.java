/*
 * The login page contract of a page that takes part in the action flow, under the name the app.view
 * page interfaces import; it is loginview's BasePresenter.
 */
package base;

public interface BasePresenter extends loginview.BasePresenter {
}
