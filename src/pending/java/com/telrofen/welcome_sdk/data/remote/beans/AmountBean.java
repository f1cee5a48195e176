package com.telrofen.welcome_sdk.data.remote.beans;

import decoding.DecodeState2;

public final class AmountBean {
    // Counters that steer the opaque branches below.
    private static int opaqueState;
    private static int opaqueSeed = 1;
    private static char[] charTable = {};
    private double amount;
    private String unit;

    private static String decodeChars(boolean reverse, int[] pairs, String salt) {
        try {
            byte[] saltBytes = salt != null ? salt.getBytes("ISO-8859-1") : null;
            synchronized (DecodeState2.lock) {
                int start = pairs[0];
                int length = pairs[1];
                int delta = pairs[2];
                int rotation = pairs[3];
                char[] table = charTable;
                char[] encoded = new char[length];
                System.arraycopy(table, start, encoded, 0, length);
                if (saltBytes != null) {
                    char[] desalted = new char[length];
                    DecodeState2.index = 0;
                    char previous = 0;
                    while (DecodeState2.index < length) {
                        if (saltBytes[DecodeState2.index] == 1) {
                            desalted[DecodeState2.index] = (char) ((encoded[DecodeState2.index] + (encoded[DecodeState2.index] + 1)) - previous);
                        } else {
                            desalted[DecodeState2.index] = (char) ((encoded[DecodeState2.index] + encoded[DecodeState2.index]) - previous);
                        }
                        previous = desalted[DecodeState2.index];
                        DecodeState2.index++;
                    }
                    encoded = desalted;
                }
                if (rotation > 0) {
                    char[] swapped = new char[length];
                    System.arraycopy(encoded, 0, swapped, 0, length);
                    System.arraycopy(swapped, 0, encoded, length - rotation, rotation);
                    System.arraycopy(swapped, rotation, encoded, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        reversed[DecodeState2.index] = encoded[(length - DecodeState2.index) - 1];
                        DecodeState2.index++;
                    }
                    encoded = reversed;
                }
                if (delta > 0) {
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        encoded[DecodeState2.index] = (char) (encoded[DecodeState2.index] - pairs[2]);
                        DecodeState2.index++;
                    }
                }
                return new String(encoded);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public AmountBean(double amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    public final double getAmount() {
        int seed = opaqueSeed = (opaqueState + 89) % 128;
        double amount = this.amount;
        opaqueState = (seed + 63) % 128;
        return amount;
    }

    @Override // java.lang.Object
    public final String toString() {
        String text = new StringBuilder().append(decodeChars(true, new int[0], null).intern()).append(this.amount).append(decodeChars(false, new int[0], "\u0001\u0001\u0001\u0001\u0001\u0001\u0001").intern()).append(this.unit).append('}').toString();
        int next = opaqueState + 67;
        opaqueSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
