/*
 * Random letter-and-digit tags: the request tag that tells a messenger's sockets apart and the
 * transaction ids of signalling messages.
 */
package com.didichuxing.mlcp.drtc.utils;

import java.security.SecureRandom;

public class TagGenerator {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
