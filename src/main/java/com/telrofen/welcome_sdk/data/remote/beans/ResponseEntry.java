/*
 * Holds one entry of a remote response: a name, a URL, a token and a size, all set once by the
 * constructor and read through final getters. Each getter also updates two static counters that
 * every instance shares. The counters stay between 0 and 127 because each new value is a remainder
 * modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

public class ResponseEntry {

    private String name;
    private String url;
    private String token;
    private int size;


    public ResponseEntry(String name, String url, String token, int size) {
        this.name = name;
        this.url = url;
        this.token = token;
        this.size = size;
    }

    public final String getName() {
        seedValue = (counter + 39) % 128;
        String str = this.name;
        int next = seedValue + 67;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return str;
    }

    public final int getSize() {
        int current = counter;
        int size = this.size;
        seedValue = (current + 121) % 128;
        return size;
    }

    public final String getToken() {
        int seed = seedValue;
        int i = seed + 41;
        counter = i % 128;
        String token;
        if (i % 2 != 0) {
            token = this.token;
            int fault = 79 / 0;
        } else {
            token = this.token;
        }
        seed += 37;
        counter = seed % 128;
        if (seed % 2 != 0) {
            int fault = 54 / 0;
        }
        return token;
    }

    public final String getUrl() {
        int i = seedValue + 117;
        counter = i % 128;
        String url;
        if (i % 2 != 0) {
            url = this.url;
            int fault = 50 / 0;
        } else {
            url = this.url;
        }
        return url;
    }

    // Obfuscation state advanced by the accessors above.
    private static int counter = 0;
    /**
     * Starts at 1 while counter starts at 0. The getters read one of the pair to set the other: on
     * a fresh start getSize reads counter 0 and sets seedValue to (0 + 121) % 128 = 121.
     */
    private static int seedValue = 1;
}
