/*
 * Implements to.m_2 by fan-out: each method wraps its arguments in one of this package's Consumer
 * classes and passes that one object to forEach on the ev_2 kept in a, so every element gets the
 * matching aa_2 call. The ev_2 is made once, in the constructor, from the Set it is given, and z_2
 * builds instances this way. Methods return nothing and check no arguments, so a null argument is
 * stored in the wrapper and reaches each element's method.
 */
package com.google.android.libraries.navigation.internal.tp;

/** Forwards every call to each listener of the set it was built from. */
public final class y_2 implements com.google.android.libraries.navigation.internal.to.m_2 {
  /**
   * Final and set only in the constructor; the methods below only read it, through forEach.
   */
  private final com.google.android.libraries.navigation.internal.aan.ev_2 a;

  @Override
  public final void c(com.google.android.libraries.navigation.internal.to.r_2 status) {
    // One wrapper per call: forEach applies this same m_2 instance to every element, so all of
    // them receive the identical status object, which reaches each element's c method.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new m_2(status);
    this.a.forEach(forwarder);
  }

  @Override
  public final void f(com.google.android.libraries.navigation.internal.bk.bg_2 request, com.google.android.libraries.navigation.internal.agu.y_2 callback) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new r_2(request, null);
    this.a.forEach(forwarder);
  }

  @Override
  public final void n() {
    // b_2 holds no state and calls n on each element; the other no-argument methods use d_2, e_2,
    // j, l and x_2 the same way.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new b_2();
    this.a.forEach(forwarder);
  }

  @Override
  public final void t(com.google.android.libraries.navigation.internal.uj.o_2 point) {
    // Wrapper class names differ from the method they serve: c_2 calls t, so adding a method means
    // picking or writing the wrapper that calls the same name.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new c_2(point);
    this.a.forEach(forwarder);
  }

  @Override
  public final void g(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.td.b_2 area, com.google.android.libraries.navigation.internal.td.a_2 region) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new v_2(point, area, region);
    this.a.forEach(forwarder);
  }

  @Override
  public final void v(com.google.android.libraries.navigation.internal.ax.a_2 origin, int level) {
    // s_2 passes origin and level on to v in the same order.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new s_2(origin, level);
    this.a.forEach(forwarder);
  }

  @Override
  public final void e(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.cw.r_2 options, boolean flag) {
    // u_2 keeps all three values, the boolean included, and calls e with them in this order.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new u_2(point, options, flag);
    this.a.forEach(forwarder);
  }

  @Override
  public final void h(com.google.android.libraries.navigation.internal.to.t_2 event) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new q_2(event);
    this.a.forEach(forwarder);
  }

  @Override
  public final void b(com.google.android.libraries.navigation.internal.uj.o_2 point) {
    // k forwards the point to each element's b method.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new k(point);
    this.a.forEach(forwarder);
  }

  @Override
  public final void x(com.google.android.libraries.navigation.internal.bk.bh_2 segment, int index) {
    // p_2 keeps segment and index and calls x with them in this order.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new p_2(segment, index);
    this.a.forEach(forwarder);
  }

  @Override
  public final void u(com.google.android.libraries.navigation.internal.afz.jl_2 position, long timeMillis) {
    // The long reaches u unchanged; o_2 does no unit conversion.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new o_2(position, timeMillis);
    this.a.forEach(forwarder);
  }

  @Override
  public final void j() {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new l();
    this.a.forEach(forwarder);
  }

  @Override
  public final void q() {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new d_2();
    this.a.forEach(forwarder);
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.to.p_2 payload) {
    // i forwards the payload to each element's a method.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new i(payload);
    this.a.forEach(forwarder);
  }

  @Override
  public final void k() {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new e_2();
    this.a.forEach(forwarder);
  }

  @Override
  public final void m(com.google.android.libraries.navigation.internal.to.x_2 update) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new h_2(update);
    this.a.forEach(forwarder);
  }

  @Override
  public final void d(com.google.android.libraries.navigation.internal.tq.c_2 token) {
    // f_2 forwards the token to d on each element.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new f_2(token);
    this.a.forEach(forwarder);
  }

  @Override
  public final void w(int count, com.google.android.libraries.navigation.internal.uj.o_2 point) {
    // t_2 takes count before point and calls w in that same order, although it declares field b,
    // the count, before field a.
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new t_2(count, point);
    this.a.forEach(forwarder);
  }

  @Override
  public final void s() {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new j();
    this.a.forEach(forwarder);
  }

  @Override
  public final void p(com.google.android.libraries.navigation.internal.to.z_2 result) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new n_2(result);
    this.a.forEach(forwarder);
  }

  @Override
  public final void o() {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new x_2();
    this.a.forEach(forwarder);
  }

  @Override
  public final void r(boolean state) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new g_2(false);
    this.a.forEach(forwarder);
  }

  @Override
  public final void l(com.google.android.libraries.navigation.internal.to.v_2 summary) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new w_2(summary);
    this.a.forEach(forwarder);
  }

  @Override
  public final void i(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.cw.r_2 options) {
    java.util.function.Consumer<com.google.android.libraries.navigation.internal.to.aa_2> forwarder = new a_2(point, options);
    this.a.forEach(forwarder);
  }

  /**
   * Nothing here checks element types; each wrapper's accept casts elements to aa_2 only when a
   * call is forwarded, so a wrong element fails then with ClassCastException.
   */
  public y_2(java.util.Set listeners) {
    com.google.android.libraries.navigation.internal.aan.ev_2 listenerCopy = com.google.android.libraries.navigation.internal.aan.ev_2.o(listeners);
    this.a = listenerCopy;
  }
}
