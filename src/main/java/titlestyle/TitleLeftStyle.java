/*
 * A title bar's left view that can switch its look by style code (0 light bar, 1 dark bar), as
 * TitleBar.setTitleBarStyle asks of it.
 */
package titlestyle;

public interface TitleLeftStyle {

    void setTitleStyle(int style);
}
