/*
 * The page contract under the name the app.view page interfaces import; it is the login page
 * contract of loginview.
 */
package base;

public interface BaseInputContract extends loginview.BaseInputContract {
}
