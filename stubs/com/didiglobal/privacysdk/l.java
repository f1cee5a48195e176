/*
 * Stand-in for the privacy SDK's switch configuration (com.didiglobal.privacysdk.l, the maker's
 * privacy SDK): the host answers each of the SDK's yes/no questions through one method.
 */
package com.didiglobal.privacysdk;

/**
 * Each isSwitch default here passes its FeatureSwitches query to the host's method of the same
 * lowercase letter, from isSwitchA to a through isSwitchU to u.
 */
public interface l extends FeatureSwitches {
    boolean a();

    boolean b();

    boolean c();

    boolean d();

    boolean e();

    boolean f();

    boolean g();

    boolean h();

    boolean i();

    boolean j();

    boolean k();

    boolean l();

    boolean m();

    boolean n();

    boolean o();

    boolean p();

    boolean q();

    boolean r();

    boolean s();

    boolean t();

    boolean u();

    @Override
    default boolean isSwitchA() {
        return a();
    }

    @Override
    default boolean isSwitchB() {
        return b();
    }

    @Override
    default boolean isSwitchC() {
        return c();
    }

    @Override
    default boolean isSwitchD() {
        return d();
    }

    @Override
    default boolean isSwitchE() {
        return e();
    }

    @Override
    default boolean isSwitchF() {
        return f();
    }

    @Override
    default boolean isSwitchG() {
        return g();
    }

    @Override
    default boolean isSwitchH() {
        return h();
    }

    @Override
    default boolean isSwitchI() {
        return i();
    }

    @Override
    default boolean isSwitchJ() {
        return j();
    }

    @Override
    default boolean isSwitchK() {
        return k();
    }

    @Override
    default boolean isSwitchL() {
        return l();
    }

    @Override
    default boolean isSwitchM() {
        return m();
    }

    @Override
    default boolean isSwitchN() {
        return n();
    }

    @Override
    default boolean isSwitchO() {
        return o();
    }

    @Override
    default boolean isSwitchP() {
        return p();
    }

    @Override
    default boolean isSwitchQ() {
        return q();
    }

    @Override
    default boolean isSwitchR() {
        return r();
    }

    @Override
    default boolean isSwitchS() {
        return s();
    }

    @Override
    default boolean isSwitchT() {
        return t();
    }

    @Override
    default boolean isSwitchU() {
        return u();
    }
}
