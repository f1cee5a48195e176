// Stand-in for com.google.android.libraries.navigation.internal.to.m_2, an obfuscated interface of the Google Navigation SDK's internals
// (not available): the navigation-event sink that internal.tp.y_2 implements, fanning each call out to its listeners.
// Only the methods the app calls or implements are declared.
package com.google.android.libraries.navigation.internal.to;

public interface m_2 {
    void c(com.google.android.libraries.navigation.internal.to.r_2 status);

    void f(com.google.android.libraries.navigation.internal.bk.bg_2 request, com.google.android.libraries.navigation.internal.agu.y_2 callback);

    void n();

    void t(com.google.android.libraries.navigation.internal.uj.o_2 point);

    void g(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.td.b_2 area, com.google.android.libraries.navigation.internal.td.a_2 region);

    void v(com.google.android.libraries.navigation.internal.ax.a_2 origin, int level);

    void e(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.cw.r_2 options, boolean flag);

    void h(com.google.android.libraries.navigation.internal.to.t_2 event);

    void b(com.google.android.libraries.navigation.internal.uj.o_2 point);

    void x(com.google.android.libraries.navigation.internal.bk.bh_2 segment, int index);

    void u(com.google.android.libraries.navigation.internal.afz.jl_2 position, long timeMillis);

    void j();

    void q();

    void a(com.google.android.libraries.navigation.internal.to.p_2 payload);

    void k();

    void m(com.google.android.libraries.navigation.internal.to.x_2 update);

    void d(com.google.android.libraries.navigation.internal.tq.c_2 token);

    void w(int count, com.google.android.libraries.navigation.internal.uj.o_2 point);

    void s();

    void p(com.google.android.libraries.navigation.internal.to.z_2 result);

    void o();

    void r(boolean state);

    void l(com.google.android.libraries.navigation.internal.to.v_2 summary);

    void i(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.cw.r_2 options);
}
