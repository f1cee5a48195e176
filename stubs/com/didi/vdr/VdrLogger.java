/*
 * Stand-in for the VDR (dead-reckoning) engine's log callback (com.didi.vdr.VdrLogger, the maker's
 * native VDR library, not served by any registry): ordinary and forced log lines.
 */
package com.didi.vdr;

public interface VdrLogger {
    void log(String message);

    void forceLog(String message);
}
