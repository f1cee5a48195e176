/*
 * Stand-in for the privacy SDK's text slots (com.didiglobal.privacysdk.j, the maker's privacy
 * SDK): the host gives a string resource id for each slot; 0 or -1 means no text.
 */
package com.didiglobal.privacysdk;

public interface j {
    int a();

    int b();

    int c();

    int d();

    int e();

    int f();

    int g();

    int h();

    int i();

    int j();

    int k();

    int l();

    int n();

    int o();

    int p();

    int q();

    int r();

    int s();

    int t();

    int u();
}
