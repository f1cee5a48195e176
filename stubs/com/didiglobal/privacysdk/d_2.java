/*
 * Stand-in for the privacy SDK's base text provider (com.didiglobal.privacysdk.d_2, the maker's
 * privacy SDK): slots a host leaves alone carry no text (0).
 */
package com.didiglobal.privacysdk;

public abstract class d_2 implements j {
    @Override
    public int b() {
        return 0;
    }

    @Override
    public int j() {
        return 0;
    }

    @Override
    public int o() {
        return 0;
    }

    @Override
    public int r() {
        return 0;
    }
}
