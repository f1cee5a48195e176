/*
 * Integer IDs for views, used to find single views inside inflated layouts. Every value here is
 * distinct, so no two names point to the same view.
 */
package com.fenrano.navigation;

public final class R$id {
  public static int cameraIconImg = 2131362381;

  public static int cancelTv = 2131362392;

  public static int contentView = 2131362714;

  public static int divider_view = 2131362971;

  public static int edaTv = 2131363054;

  public static int etaTv = 2131363167;

  public static int inner_ic = 2131364013;

  public static int inner_route_fees_bubble_tv = 2131364014;

  public static int layout_bg = 2131364470;

  /**
   * Names with the m prefix are separate IDs from the similar names without it. For example,
   * mCameraIconImg (2131364874) differs from cameraIconImg (2131362381).
   */
  public static int mCameraIconImg = 2131364874;

  public static int mCloseImg = 2131364875;

  public static int mLimitTipsTv = 2131364876;

  public static int mRootView = 2131364877;

  public static int mSpeedLayout = 2131364878;

  public static int mSpeedTv = 2131364879;

  public static int okTv = 2131365477;

  public static int progressBar = 2131365801;

  public static int route_chooser_fees_bubble_tv = 2131366055;

  public static int tipsMsg = 2131366566;

  public static int tipsMsgTv = 2131366567;

  public static int topLayout = 2131366672;

  private R$id() {}
}
