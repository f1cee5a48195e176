/*
 * The car reached a stop of the route: a pass point on the way, or the terminal (the destination).
 */
package com.fenrano.navigation.engine.event;

public class ArriveEvent extends NaviEvent {

    private final boolean terminal;

    public ArriveEvent(boolean terminal) {
        this.terminal = terminal;
    }

    public boolean isTerminal() {
        return terminal;
    }

    @Override
    public String toString() {
        return "ArriveEvent{terminal=" + terminal + '}';
    }
}
