/*
 * Listener of a navigation session's engine events, set on the presenter (and the map part's
 * matcher); the presenter is one itself. Its event members come in with their callers.
 */
package com.fenrano.navigation.engine.core;

public interface INaviEventListener {
}
