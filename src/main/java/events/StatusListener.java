/*
 * Callback contract with two entry points: a named event carrying an integer id and a boolean
 * state, and a bare integer code.
 */
package events;

public interface StatusListener {
    void onEvent(String name, int id, boolean state);
    void onCode(int code);
}
