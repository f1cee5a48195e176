/*
 * Stand-in for IMPluginService, the plugin type of the maker's IM library (absent). ServiceRegistry
 * binds the robot and street plugins to it; no file of the repository calls a member of it, so
 * only the type is needed.
 */
package com.didi.beatles.im.protocol.plugin;

public interface IMPluginService {
}
