/*
 * Integer identifiers for view ids, including the container id, tag and create-time ids; not
 * instantiable.
 */
package com.didi.flutter.nacho;

public final class R$id {
  public static int content = 2131362711;
  public static int nacho_container_create_time = 2131365270;
  public static int nacho_container_id = 2131365271;
  public static int nacho_container_tag = 2131365272;
  private R$id() {
  }
}
