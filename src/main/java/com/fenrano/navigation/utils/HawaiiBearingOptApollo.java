/*
 * Holds the tuning for the navigation bearing optimisation, read from the remote experiment named
 * by getKey. getInstance builds one instance on first use and calls init on it. initParams is the
 * BaseApollo hook that fills the fields from the experiment parameters. The getters only return
 * fields, so they give the declared defaults until initParams has run, or whenever opt is not 1.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.NonNull;

import com.example.compapollovisitor.BaseApollo;

public class HawaiiBearingOptApollo extends BaseApollo {

  private boolean enabled = false;

  private boolean angleChangeSmooth =false;

  private int sRoadMinDis = 500; // s弯道最小距离

  private int sRoadMaxDis = 3000; // s弯道最大距离

  private float sAlphaMinRatio = 0.25f; // s弯道最小系数

  private float sAlphaMaxRatio = 1.5f; // s弯道最大系数

  private int toleranceMeter = 5;

  private static HawaiiBearingOptApollo instance;


  private boolean enabledByDefault = true;

  /**
   * s弯道最小距离
   */
  public int getSRoadMinDis() {
    return sRoadMinDis;
  }

  public float getSAlphaMaxRatio() {
    return sAlphaMaxRatio;
  }
  /**
   * s弯道最小系数
   */
  public float getSAlphaMinRatio() {
    return sAlphaMinRatio;
  }

  @Override
  protected String getKey() {
    return "global_map_driver_hawaii_bearing_opt_AB";
  }

  @Override
  protected boolean reAllow() {
    return false;
  }

  /**
   * 误差幅度容许，米
   */
  public int getToleranceMeter() {
    return toleranceMeter;
  }

  /**
   * 是否开启角度变化平滑
   */
  public boolean isAngleChangeSmooth() {
    return angleChangeSmooth;
  }

  /**
   * s弯道最大距离
   */
  public int getSRoadMaxDis() {
    return sRoadMaxDis;
  }

  @Override
  protected void initParams(@NonNull com.didichuxing.apollo.sdk.i params) {
    // Only opt equal to 1 switches the feature on; any other value leaves every field below at its
    // declared default.
    enabled = params.b("opt", 0).intValue() == 1;
    if (enabled) {

      int tempToleranceMeter = params.b("tolerance_meter", 5).intValue(); // 误差幅度容许，米
      // A zero or negative tolerance is dropped, so 0 keeps 5; the distances and ratios are taken
      // unchecked.
      if(tempToleranceMeter>0){
        toleranceMeter = tempToleranceMeter;
      }

      angleChangeSmooth = params.b("angle_change_smooth", 0).intValue() == 1;  // 是否开启角度变化平滑
      sRoadMinDis = params.b("s_road_min_dis", 500).intValue();
      sRoadMaxDis = params.b("s_road_max_dis", 3000).intValue();

      sAlphaMinRatio = params.b("s_alpha_min_ratio", 0.25f).floatValue();
      sAlphaMaxRatio = params.b("s_alpha_max_ratio", 1.5f).floatValue();
    }
  }

  /**
   * 获取单例
   */
  public static HawaiiBearingOptApollo getInstance() {
    if (instance == null) {
      instance = new HawaiiBearingOptApollo();
      instance.init();
    }
    return instance;
  }

  /**
   * 是否开启朝向优化
   */
  public boolean isOpt() {
    return enabled;
  }
}
