/*
 * Base callback contract that every other DRTC listener here extends; it receives either arbitrary
 * objects or text.
 */
package drtc;

public interface DrtcListener {
    void onObject(Object object);

    void onText(String text);
}
