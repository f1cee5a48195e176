/*
 * Passes its three values to BlockCipherSpec, with the middle two fixed at 32.
 */
package com.solretix.crypto;

public abstract class AbstractBlockParams extends BlockCipherSpec {
    AbstractBlockParams(int i, int i2, int i3) {
        super(i, i2, 32, 32, i3);
    }
}
