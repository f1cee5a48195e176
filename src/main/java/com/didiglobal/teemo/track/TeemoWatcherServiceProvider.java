/*
 * Receiver of the network-check results (WatchData). TeemoWatcherService forwards each one to the
 * provider that ServiceLoader supplies.
 */
package com.didiglobal.teemo.track;

import com.didiglobal.teemo.model.WatchData;

public interface TeemoWatcherServiceProvider {

    void watcher(WatchData watchData);
}
