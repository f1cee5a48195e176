/*
 * Adds no methods to BasePresenter; it only gives that contract a name in app.view.
 */
package app.view;

import base.BasePresenter;

public interface BasePresenterView extends BasePresenter {
}
