/*
 * Stand-in for the privacy SDK's switch configuration (com.didiglobal.privacysdk.l, the maker's
 * privacy SDK): the host answers each of the SDK's yes/no questions through one method.
 */
package com.didiglobal.privacysdk;

public interface l {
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
}
