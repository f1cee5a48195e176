/*
 * Single no-argument callback; SimpleEventProxy forwards calls to an implementation of it.
 */
package app.analytics4;

public interface SimpleEventListener {

    void onEvent();

}
