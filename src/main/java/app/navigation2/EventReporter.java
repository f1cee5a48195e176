/*
 * The navigation callback NavigatorHelper.setNavigationCallback takes. The helper neither keeps
 * nor calls it, so it declares nothing.
 */
package app.navigation2;

public interface EventReporter {
}
