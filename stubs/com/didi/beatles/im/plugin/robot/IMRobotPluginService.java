/*
 * Stand-in for IMRobotPluginService, the robot (auto-reply) plugin of the maker's IM library
 * (absent). ServiceRegistry binds it to IMPluginService; nothing calls a member of it.
 */
package com.didi.beatles.im.plugin.robot;

import com.didi.beatles.im.protocol.plugin.IMPluginService;

public class IMRobotPluginService implements IMPluginService {
}
