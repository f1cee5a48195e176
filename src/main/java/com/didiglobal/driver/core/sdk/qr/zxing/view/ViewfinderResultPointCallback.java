/*
 * Relays each candidate point that the ZXing decoder reports during a scan to the ViewfinderView
 * given at construction, which collects it through addPossibleResultPoint.
 */
package com.didiglobal.driver.core.sdk.qr.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinderView;

  public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }

}
