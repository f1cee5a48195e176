/*
 * Receives progress reports as a pair of int values; NaviBase extends it.
 */
package app.navi;

public interface NaviProgressListener {
    void onProgress(int first, int second);
}
