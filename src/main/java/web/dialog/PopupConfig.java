/*
 * Holds popup settings; the Boolean arguments are unboxed, so passing null for enabled or
 * dismissable throws NullPointerException.
 */
package web.dialog;

public class PopupConfig {
    public boolean dismissable;
    public boolean enabled;
    public String title;

    public PopupConfig(Boolean enabled, String title, Boolean dismissable) {
        this.enabled = enabled.booleanValue();
        this.title = title;
        this.dismissable = dismissable.booleanValue();
    }
}
