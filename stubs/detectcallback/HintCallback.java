/*
 * Stand-in for the hint texts callback of the maker's detection SDK (package renamed to
 * `detectcallback`): a page hands it to its presenter. The only built presenter (biometric) does
 * no detection and keeps none, so no callback method is named.
 */
package detectcallback;

public interface HintCallback {
}
