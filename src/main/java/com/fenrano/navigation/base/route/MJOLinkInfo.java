/*
 * Immutable record of a link id, a direction and a link distance, set once in the constructor and
 * only read through getters.
 */
package com.fenrano.navigation.base.route;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class MJOLinkInfo {

  private final long linkId;
  private final int direction;
  private final double linkDistance;

  public MJOLinkInfo(long linkId, int direction, double linkDistance) {
    this.linkId = linkId;
    this.direction = direction;
    this.linkDistance = linkDistance;
  }

  public int getDirection() {
    return direction;
  }

  public double getLinkDistance() {
    return linkDistance;
  }

  public long getLinkId() {
    return linkId;
  }

}
