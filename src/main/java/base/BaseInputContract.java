/*
 * The page contract under the name the app.view page interfaces import; it is the login page
 * contract of loginview. setError: a non-empty error shows as the page's error tip (null clears
 * nothing: there is no tip view to clear).
 */
package base;

public interface BaseInputContract extends loginview.BaseInputContract {
    default void setError(String error) {
        setErrorTip(error);
    }
}
