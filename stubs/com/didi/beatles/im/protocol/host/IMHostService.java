/*
 * Stand-in for IMHostService, the host-app service of the maker's IM library (absent), which the
 * host implements for the IM core. ServiceRegistry binds it to the host's implementation; no file
 * of the repository calls a member of it, so only the type is needed.
 */
package com.didi.beatles.im.protocol.host;

public interface IMHostService {
}
