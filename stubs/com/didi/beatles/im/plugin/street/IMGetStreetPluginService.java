/*
 * Stand-in for IMGetStreetPluginService, the street (location) plugin of the maker's IM library
 * (absent). ServiceRegistry binds it to IMPluginService; nothing calls a member of it.
 */
package com.didi.beatles.im.plugin.street;

import com.didi.beatles.im.protocol.plugin.IMPluginService;

public class IMGetStreetPluginService implements IMPluginService {
}
