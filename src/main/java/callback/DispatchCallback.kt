/*
 * Callback a Flutter-hosting layout takes for handing every touch to Flutter; the layout keeps
 * none today, so no member is called on it.
 */
package callback

interface DispatchCallback
