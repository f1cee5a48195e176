/*
 * Stand-in for the binary log writer of the maker's map SDK (obfuscated package nt, not
 * available): g(dir) sets the log folder, f(id) the device id, c(buffer, type, time) appends one
 * record (type, time, length, bytes) to binary.log in that folder; with no folder set records are
 * dropped.
 */
package nt;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class a_2 {
    private static String folder = "";
    private static String deviceId = "";

    private a_2() {
    }

    public static synchronized void g(String dir) {
        folder = dir == null ? "" : dir;
    }

    public static synchronized void f(String id) {
        deviceId = id == null ? "" : id;
    }

    public static synchronized void c(byte[] buffer, byte type, long start) {
        if (buffer == null || folder.isEmpty()) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, "binary.log"), true))) {
            out.writeByte(type);
            out.writeLong(start);
            out.writeInt(buffer.length);
            out.write(buffer);
        } catch (IOException ignored) {
        }
    }
}
