/*
 * Draws up to two markers on the map, one for the raw location and one for the matched or
 * predicted position, kept in static fields and reused across calls. The public entry points turn
 * navigation locations into map LatLng values and hand them to private updaters. Those updaters
 * create a marker through createMarker on first use and afterwards only move it. Every path first
 * checks markerEnabled and swallows any Throwable, so a map problem never reaches the caller.
 */
package com.fenrano.navigation.utils;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.a_2;
import com.didi.map.outer.model.b_2;
import com.didi.map.outer.model.o_2;
import com.didi.map.outer.model.q_2;
import com.fenrano.navigation.R;
import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.MatchLocationEvent;

public class DemoLocationMarker {

   /**
    * Gate for all drawing: while it is false, every public call returns without touching the map.
    */
   private static boolean markerEnabled = false;
   /**
    * Created lazily and then reused; it stays null while creation fails, so the next update tries
    * again.
    */
   private static o_2 locationMarker;
   private static o_2 matchMarker;


   private static void updateLocationMarker(final DidiMapExt map, final LatLng position) {
      try {
         // Drawing needs the flag, a map, a position and a non-null map.U(); if any is missing,
         // the call does nothing.
         if(markerEnabled && map != null && position != null && map.U() != null) {
            if(locationMarker != null) {
               locationMarker.setPosition(position);
            } else {
               locationMarker = createMarker(map, position, R.drawable.ic_demo_loc);
            }
         }
      } catch (Throwable ignore) {
      }
   }

   /**
    * Builds the marker from the drawable id with 3D off and a fixed z-index of 500, then adds it
    * through map.a; any failure returns null instead of throwing.
    */
   private static o_2 createMarker(final DidiMapExt map, final LatLng position, final int iconId) {
      try {
         a_2 icon = b_2.c(iconId);
         q_2 options = (new q_2(position)).r(icon);
         options.b(0.5f, 0.5f);
         options.is3D(false);
         options.zIndex(500.0f);
         return map.a(options);
      } catch (Throwable ignore) {
         return null;
      }
   }

   private static void updateMatchMarker(final DidiMapExt map, final LatLng position, final boolean isMatchPredict) {
      try {
         if(markerEnabled && map != null && position != null && map.U() != null) {
            // The icon depends on whether the position is predicted. An existing marker gets both
            // the new position and the icon on each call, so its look follows the current state.
            int iconId = isMatchPredict ? R.drawable.ic_demo_match_pre : R.drawable.ic_demo_match;
            if(matchMarker != null) {
               matchMarker.setPosition(position);
               matchMarker.m(b_2.c(iconId));
            } else {
               matchMarker = createMarker(map, position, iconId);
            }
         }
      } catch (Throwable ignore) {
      }
   }

   public static void updateLocation(final DidiMapExt map, final INaviLocation realMatch) {
      try {
         // A missing location or LatLng is ignored, which leaves the marker where it was.
         if(markerEnabled && realMatch != null && realMatch.getLatLng() != null) {
            INaviLatLng naviLatlng = realMatch.getLatLng();
            final LatLng location = new LatLng(naviLatlng.getLat(), naviLatlng.getLng());
            updateLocationMarker(map, location);
         }
      } catch (Throwable ignore) {
      }
   }

   public static void onMatchLocation(final DidiMapExt map, final MatchLocationEvent event) {
      try {
         if(markerEnabled) {
            // A null event or location throws here, and the catch below swallows it.
            INaviLocation match = event.getLocation();
            INaviLatLng predictedPoint = null;
            LatLng ppos;
            boolean isPredictedPoint;
            // The predicted point wins whenever present. Otherwise the matched point is used; if
            // that is also null, a null position is passed, which updateMatchMarker ignores, so
            // the marker stays put.
            if(match.getPredictionLatLng() != null) {
               predictedPoint = match.getPredictionLatLng();
               isPredictedPoint = true;
               ppos = new LatLng(predictedPoint.getLat(), predictedPoint.getLng());
               updateMatchMarker(map, ppos, isPredictedPoint);
            } else {
               INaviLatLng naviLatlng = event.getLocation().getLatLng();
               if(naviLatlng != null) {
                  ppos = new LatLng(naviLatlng.getLat(), naviLatlng.getLng());
               } else {
                  ppos = null;
               }

               isPredictedPoint = false;
               updateMatchMarker(map, ppos, isPredictedPoint);
            }
         }
      } catch (Throwable ignore) {
      }
   }
}
