/*
 * A BasePresenter with no members, returned by NavigatorHelper.createNavigator.
 */
package app.navigation2;

public class NoOpNavigator implements BasePresenter {
}
