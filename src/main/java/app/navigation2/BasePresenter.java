/*
 * The navigator handle NavigatorHelper.createNavigator returns; it has no members (NoOpNavigator is
 * the one implementation).
 */
package app.navigation2;

public interface BasePresenter {
}
