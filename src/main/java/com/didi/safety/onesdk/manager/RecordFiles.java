/*
 * Pairs a base file path with a byte payload and derives matching ".log" and ".mp4" file paths
 * from that base.
 */
package com.didi.safety.onesdk.manager;

import java.io.File;

public class RecordFiles {
    private byte[] data;
    private File baseFile;

    public RecordFiles(File file, byte[] bArr) {
        this.baseFile = file;
        this.data = bArr;
    }

    public File getLogFile() {
        // A path already ending in ".log" is kept; otherwise the suffix is appended, so "a/rec"
        // gives "a/rec.log".
        if (this.baseFile.getAbsolutePath().endsWith(".log")) {
            return new File(this.baseFile.getAbsoluteFile().toString());
        }
        return new File(this.baseFile.getAbsoluteFile() + ".log");
    }

    public File getVideoFile() {
        if (this.baseFile.getAbsolutePath().endsWith(".mp4")) {
            return new File(this.baseFile.getAbsoluteFile().toString());
        }
        return new File(this.baseFile.getAbsoluteFile() + ".mp4");
    }

    public byte[] getData() {
        return this.data;
    }
}
