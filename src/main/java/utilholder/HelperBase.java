/*
 * Base of the static-helper holders in this package (PrivateConstructorHelper, which no one
 * instantiates): pixel rounding for layout measures. roundToPx rounds half up, so 12.5 gives 13.
 */
package utilholder;

public abstract class HelperBase {
    public static int roundToPx(float px) {
        return Math.round(px);
    }
}
