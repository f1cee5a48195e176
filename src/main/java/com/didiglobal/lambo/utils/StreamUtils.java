/*
 * Drains an InputStream into memory in 1 KB chunks and decodes the bytes as UTF-8. Null input, or
 * an IOException (whose trace is printed), yields null.
 */
package com.didiglobal.lambo.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static String readStreamToString(InputStream input) {
        if (input == null) {
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        String result = null;

        byte[] bytes = new byte[1024];
        try {
            int readcount;
            while ((readcount = input.read(bytes)) != -1) {
                output.write(bytes, 0, readcount);
            }

            // toString still works after close, because closing a ByteArrayOutputStream leaves its
            // buffer intact.
            input.close();
            output.flush();
            output.close();
            result = output.toString("UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }
}
