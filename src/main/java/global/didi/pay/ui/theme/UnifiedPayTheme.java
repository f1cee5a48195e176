/*
 * A look of the unified payment page: the colour resource of its background and the drawable of
 * its centre logo.
 */
package global.didi.pay.ui.theme;

public interface UnifiedPayTheme {
    int getMainColor();

    int getLogo();
}
