/*
 * Rewrites a location fix's E6 coordinates with an affine transform whose six coefficients come
 * from a shared, lazily created h_2 model. It acts only on fixes inside a fixed latitude/longitude
 * box and, when the network operator can be read, only on networks whose country code is 460.
 * While computing the result it also checks whether the fix has left the area around the model's
 * loaded location and, if so, sends one request for new model data through the model's p_2
 * registry. The coefficients are read before any request is sent.
 */
package com.google.android.apps.gmm.location.navigation;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.libraries.navigation.internal.reports.je_2;
import com.google.android.libraries.navigation.internal.reports.jf_2;
import com.google.android.libraries.navigation.internal.agu.bc_2;

import java.util.concurrent.Executor;

public final class ChinaLocationOffsetter {
  /**
   * Only the application context from the constructor is kept, so this object never holds the
   * caller's own context.
   */
  private final Context context;
  private final com.google.android.libraries.navigation.internal.jb.f_2 store;
  private final com.google.android.libraries.navigation.internal.fy.p_2 listenerRegistry;
  private final Executor executor;

  public ChinaLocationOffsetter(
      Context context,
      com.google.android.libraries.navigation.internal.jb.f_2 store,
      com.google.android.libraries.navigation.internal.fy.p_2 listenerRegistry,
      Executor executor) {
    this.context = context.getApplicationContext();
    this.store = store;
    this.listenerRegistry = listenerRegistry;
    this.executor = executor;
  }

  public final void applyOffset(com.google.android.libraries.navigation.internal.cw.q_2 inputFix) {
    com.google.android.libraries.navigation.internal.or.x_2 latLng = inputFix.g();
    // Coordinates are in E6 units (3000000 is 3 degrees), so the box below covers 3 to 54 degrees
    // latitude and 72 to 136 degrees longitude.
    int latE6 = latLng.o();
    Context ctx = this.context;
    // Coarse latitude/longitude box (E6) in which the offset may apply.
    if (latE6 >= 3000000
        && latLng.o() <= 54000000
        && latLng.q() >= 72000000
        && latLng.q() <= 136000000) {
      // The carrier check can only veto. A null TelephonyManager, an operator string of three or
      // fewer characters, or a non-numeric prefix (its NumberFormatException is swallowed) all
      // fall through and the transform is applied. Only a parsed three-digit prefix other than 460
      // returns early, e.g. "12345" gives 123 and returns.
      try {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
          String mccMnc = tm.getNetworkOperator();
          if (mccMnc != null && mccMnc.length() > 3) {
            int mcc = Integer.parseInt(mccMnc.substring(0, 3));
            if (mcc == 460) {}
            else {
              return;
            }
          }
        }
      } catch (NumberFormatException e) {}

      com.google.android.libraries.navigation.internal.jb.f_2 store = this.store;
      com.google.android.libraries.navigation.internal.fy.p_2 listenerRegistry =
          this.listenerRegistry;
      Executor executor = this.executor;
      // The model is a static singleton in h_2.a. The first caller builds it with its own store,
      // registry and executor, and later offsetters reuse it whatever they were given.
      if (com.google.android.libraries.navigation.internal.cr.h_2.a == null) {
        com.google.android.libraries.navigation.internal.cr.h_2.b(store, listenerRegistry, executor);
      }
      com.google.android.libraries.navigation.internal.cr.h_2 offsetModel =
          com.google.android.libraries.navigation.internal.cr.h_2.a;
      // Affine transform of the E6 coordinates.
      long[] coefficients = offsetModel.g;
      // New latitude is (c0 + c1*lat + c2*lng) / 1e6 and new longitude is (c3 + c4*lat + c5*lng) /
      // 1e6. The products are computed in long, so E6 values times large coefficients stay in
      // range. With {0, 1000000, 0, 0, 0, 1000000} the fix comes out unchanged.
      long latFromLat = coefficients[0] + coefficients[1] * latLng.o();
      long latFromLng = coefficients[2] * latLng.q();
      long lngFromLat = coefficients[3] + coefficients[4] * latLng.o();
      long lngFromLng = coefficients[5] * latLng.q();
      // Half of e, compared against E6 coordinate differences.
      int refreshRadius = offsetModel.e / 2;
      com.google.android.libraries.navigation.internal.or.x_2 loadedLocation = offsetModel.c;
      // Request new model data only once the fix has moved away from the loaded location.
      refresh: {
        // The refresh is skipped only when a location is loaded and the fix is within
        // refreshRadius of it in both latitude and longitude.
        if (loadedLocation != null
            && Math.abs(latLng.o() - loadedLocation.o()) < refreshRadius) {
          int lngDelta;
          // The loop moves the longitude difference into [0, 360000000), and min then takes the
          // shorter way round: a delta of -1000000 becomes 359000000, then 1000000.
          for (lngDelta = latLng.q() - offsetModel.c.q(); lngDelta < 0; lngDelta += 360000000) {}
          if (Math.min(lngDelta, (int) (360000000L - lngDelta)) < refreshRadius) {
            break refresh;
          }
        }
        // d remembers the last requested location, so a fix equal to it or to the loaded location
        // sends no second request; d is set before the request is built.
        if (!latLng.equals(offsetModel.c) && !latLng.equals(offsetModel.d)) {
          offsetModel.d = latLng;
          com.google.android.libraries.navigation.internal.fy.p_2 requestRegistry =
              offsetModel.j_2;
          bc_2 requestBuilder = (je_2) jf_2.a.q();
          bc_2 pointBuilder =
              (com.google.android.libraries.navigation.internal.ahx.y_2)
                  com.google.android.libraries.navigation.internal.ahx.z_2.a.q();
          int requestLat = offsetModel.d.o();
          // Each field write first calls w() when b.I() is false, then sets the value and ORs its
          // bit into b (1 for latitude, 2 for longitude, 1 for the point on the request).
          if (!pointBuilder.b.I()) {
            pointBuilder.w();
          }
          com.google.android.libraries.navigation.internal.ahx.z_2 pointWithLat =
              (com.google.android.libraries.navigation.internal.ahx.z_2) pointBuilder.b;
          pointWithLat.b |= 1;
          pointWithLat.c = requestLat;
          int requestLng = offsetModel.d.q();
          if (!pointBuilder.b.I()) {
            pointBuilder.w();
          }
          com.google.android.libraries.navigation.internal.ahx.z_2 pointWithLng =
              (com.google.android.libraries.navigation.internal.ahx.z_2) pointBuilder.b;
          pointWithLng.b |= 2;
          pointWithLng.d = requestLng;
          if (!requestBuilder.b.I()) {
            requestBuilder.w();
          }
          jf_2 request = (jf_2) requestBuilder.b;
          com.google.android.libraries.navigation.internal.ahx.z_2 point =
              (com.google.android.libraries.navigation.internal.ahx.z_2) pointBuilder.u();
          request.c = point;
          request.b |= 1;
          // The request goes to the registry with a g_2 callback wrapping the model and the
          // model's i value; this method does not wait for a reply.
          requestRegistry.a(
              (jf_2) requestBuilder.u(),
              new com.google.android.libraries.navigation.internal.cr.g_2(offsetModel),
              offsetModel.i);
        }
      }
      long lngSum = lngFromLat + lngFromLng;
      // Long division truncates toward zero before the int casts, and the result replaces the
      // fix's location through inputFix.a.
      inputFix.a(
          com.google.android.libraries.navigation.internal.or.x_2.w(
              (int) ((latFromLat + latFromLng) / 1000000L), (int) (lngSum / 1000000L)));
    }
  }
}
