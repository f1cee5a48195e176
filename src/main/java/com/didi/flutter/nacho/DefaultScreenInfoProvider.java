/*
 * Returns a new map holding the screen width and height that ScreenSizeUtils reports for the given
 * context, under the keys screenWidth and screenHeight.
 */
package com.didi.flutter.nacho;

import android.content.Context;

import com.didi.flutter.nacho.ui.ScreenSizeUtils;

import java.util.HashMap;
import java.util.Map;

public class DefaultScreenInfoProvider implements ParamsProvider {
    @Override
    public Map<String, Object> provideParams(Context context) {
        Map<String,Object> map = new HashMap<>();
        map.put("screenWidth",ScreenSizeUtils.getScreenWidth(context));
        map.put("screenHeight",ScreenSizeUtils.getScreenHeight(context));
        return map;
    }
}
