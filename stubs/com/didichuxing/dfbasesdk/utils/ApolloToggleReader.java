/*
 * Stand-in for the helper registry of the maker's face/OCR base SDK (dfbasesdk, absent; it carries
 * this name there): it keeps the video capture helper the manager attaches, and gives a file's MD5
 * (lower-case hex; null when the file can't be read).
 */
package com.didichuxing.dfbasesdk.utils;

import com.didichuxing.dfbasesdk.video_capture.VideoCaptureHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ApolloToggleReader {
    private static VideoCaptureHelper videoCapture;

    private ApolloToggleReader() {
    }

    public static void attach(VideoCaptureHelper helper) {
        videoCapture = helper;
    }

    public static VideoCaptureHelper getVideoCapture() {
        return videoCapture;
    }

    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
