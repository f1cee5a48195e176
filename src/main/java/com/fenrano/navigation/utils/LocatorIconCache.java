/*
 * Builds the navigation locator icons from bitmaps on first request and keeps them in static
 * fields for every later call. Each getter chooses a source from HawaiiVisionApollo.isOpt() and
 * its boolean arguments, loads the bitmap, passes it to b_2.a and stores the result. The fields
 * belong to the class rather than an instance, so the Context is used only while a slot is still
 * null, and nothing in this class clears them.
 */
package com.fenrano.navigation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.didi.map.alpha.adapt.MapUtil;
import com.fenrano.navigation.R;
import com.example.compapollovisitor.business.HawaiiVisionApollo;

public class LocatorIconCache {

  /**
   * The big gray variant is built only when the switch is on and a tilted view is requested.
   */
  private static com.didi.map.outer.model.a_2 grayLocator;
  private static com.didi.map.outer.model.a_2 grayBigLocator;

  /**
   * The beam branch of getLocatorIcon has four slots, keyed by day or night and flat or tilted.
   * The universal and asset branches share four more, one for each such pair.
   */
  private static com.didi.map.outer.model.a_2 locatorBeamDay;
  private static com.didi.map.outer.model.a_2 locatorBeamNight;
  private static com.didi.map.outer.model.a_2 locatorBeamNightTilt;
  private static com.didi.map.outer.model.a_2 locatorBeamDayTilt;
  private static com.didi.map.outer.model.a_2 locatorDay;
  private static com.didi.map.outer.model.a_2 locatorNight;
  private static com.didi.map.outer.model.a_2 locatorNightTilt;
  private static com.didi.map.outer.model.a_2 locatorDayTilt;

  /**
   * With the switch on and isTitled true, the big gray drawable is used. Every other combination,
   * including the switch on but not tilted, falls back to the gray webp asset.
   */
  public static com.didi.map.outer.model.a_2 getGrayLocator(@NonNull Context context, boolean isTitled) {
    if (HawaiiVisionApollo.getInstance().isOpt() && isTitled) {
      if (grayBigLocator == null) {
        // decodeResource scales drawables to screen density, so unlike the asset path, no
        // adaptFromXhResource step follows.
        Bitmap grayBigBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.hawaii_locator_gray_big);
        grayBigLocator = com.didi.map.outer.model.b_2.a(grayBigBmp);
      }
      return grayBigLocator;
    } else {
      if(grayLocator == null) {
        grayLocator = com.didi.map.outer.model.b_2.a(MapUtil.adaptFromXhResource(
                BitmapLoadUtil.loadAssetBitmap(context, "locator/hawaii_locator_1019_gray.webp")));
      }
      return grayLocator;
    }
  }

  /**
   * Three nested choices pick the image: switch on with isIbeam takes the beam drawables, switch
   * on without it takes the universal drawables, and switch off takes the webp assets, where
   * isIbeam is ignored. For example, switch on, isIbeam false, isNight true and isTilt false load
   * hawaii_locator_universal_normal_night into locatorNight.
   */
  public static com.didi.map.outer.model.a_2 getLocatorIcon(@NonNull Context context, boolean isTilt, boolean isNight,
      boolean isIbeam) {
    if (HawaiiVisionApollo.getInstance().isOpt()) {
      if (isIbeam) {
        // A plain copy of isNight; the beam branch tests day or night the same way the other
        // branches do.
        boolean isUseNight = isNight;
        if (isUseNight) {
          if (isTilt) {
            if (locatorBeamNightTilt == null) {
              locatorBeamNightTilt = com.didi.map.outer.model.b_2.a(
                  BitmapFactory.decodeResource(context.getResources(),
                      R.drawable.hawaii_locator_tilt_with_beam_night));
            }
            return locatorBeamNightTilt;
          } else {
            if (locatorBeamNight == null) {
              Bitmap bmpANew = BitmapFactory.decodeResource(context.getResources(),
                  R.drawable.hawaii_locator_overview_with_beam_night);
              locatorBeamNight = com.didi.map.outer.model.b_2.a(bmpANew);
            }
            return locatorBeamNight;
          }
        } else {
          if (isTilt) {
            if (locatorBeamDayTilt == null) {
              locatorBeamDayTilt = com.didi.map.outer.model.b_2.a(
                  BitmapFactory.decodeResource(context.getResources(),
                      R.drawable.hawaii_locator_tilt_with_beam_day));
            }
            return locatorBeamDayTilt;
          } else {
            if(locatorBeamDay == null) {
              Bitmap bmpAOld = BitmapFactory.decodeResource(context.getResources(),
                  R.drawable.hawaii_locator_overview_with_beam_day);
              locatorBeamDay = com.didi.map.outer.model.b_2.a(bmpAOld);
            }
            return locatorBeamDay;
          }
        }
      } else {
        if (isNight) {
          if (isTilt) {
            if(locatorNightTilt == null) {
              Bitmap bmpDNew = BitmapFactory.decodeResource(context.getResources(),
                  R.drawable.hawaii_locator_universal_tilt_night);
              locatorNightTilt = com.didi.map.outer.model.b_2.a(bmpDNew);
            }
            return locatorNightTilt;
          } else {
            if(locatorNight == null) {
              Bitmap bmpCNew = BitmapFactory.decodeResource(context.getResources(),
                  R.drawable.hawaii_locator_universal_normal_night);
              locatorNight = com.didi.map.outer.model.b_2.a(bmpCNew);
            }
            return locatorNight;
          }
        } else {
          if (isTilt) {
            if(locatorDayTilt == null) {
              Bitmap bmpBNew = BitmapFactory.decodeResource(context.getResources(),
                  R.drawable.hawaii_locator_universal_tilt_day);
              locatorDayTilt = com.didi.map.outer.model.b_2.a(bmpBNew);
            }
            return locatorDayTilt;
          } else {
            if(locatorDay == null) {
              Bitmap bmpANew = BitmapFactory.decodeResource(context.getResources(),
                  R.drawable.hawaii_locator_universal_normal_day);
              locatorDay = com.didi.map.outer.model.b_2.a(bmpANew);
            }
            return locatorDay;
          }
        }
      }
    } else {
      // Assets are read through BitmapLoadUtil and passed through MapUtil.adaptFromXhResource
      // before conversion, the same route as the gray webp icon.
      if (isNight) {
        if (isTilt) {
          if(locatorNightTilt == null) {
            Bitmap bmpDOld = BitmapLoadUtil.loadAssetBitmap(context, "locator/hawaii_locator_1019_night_tilt.webp");
            locatorNightTilt = com.didi.map.outer.model.b_2.a(MapUtil.adaptFromXhResource(bmpDOld));
          }
          return locatorNightTilt;
        } else {
          if(locatorNight == null) {
            Bitmap bmpCOld = BitmapLoadUtil.loadAssetBitmap(context, "locator/hawaii_locator_1019_night.webp");
            locatorNight = com.didi.map.outer.model.b_2.a(MapUtil.adaptFromXhResource(bmpCOld));
          }
          return locatorNight;
        }
      } else {
        if (isTilt) {
          if(locatorDayTilt == null) {
            Bitmap bmpBOld = BitmapLoadUtil.loadAssetBitmap(context, "locator/hawaii_locator_1019_day_tilt.webp");
            locatorDayTilt = com.didi.map.outer.model.b_2.a(MapUtil.adaptFromXhResource(bmpBOld));
          }
          return locatorDayTilt;
        } else {
          if(locatorDay == null) {
            Bitmap bmpAOld = BitmapLoadUtil.loadAssetBitmap(context, "locator/hawaii_locator_1019_day.webp");
            locatorDay = com.didi.map.outer.model.b_2.a(MapUtil.adaptFromXhResource(bmpAOld));
          }
          return locatorDay;
        }
      }
    }
  }
}
