/*
 * The builder of the China location offset request jf_2 (written from ChinaLocationOffsetter).
 */
package com.google.android.libraries.navigation.internal.reports;

public final class je_2 extends com.google.android.libraries.navigation.internal.agu.bc_2 {
    public je_2() {
        super(jf_2.a);
    }
}
