/*
 * Stand-in for the capture SDK's hint callback (renamed package callback): told when the page has
 * shown its capture hint.
 */
package callback;

public interface HintCallback {
    void onHint(boolean hint);
}
