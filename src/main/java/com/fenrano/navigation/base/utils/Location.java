/*
 * Static converters that copy either of two location types into a new GpsPoint. Each call builds a
 * fresh point and returns null for null input.
 */
package com.fenrano.navigation.base.utils;

import com.didi.common.map.model.GpsPoint;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.fenrano.navigation.base.location.INaviLocation;

public class Location {

  public static GpsPoint DIDILocation2GpsLocation(DIDILocation location) {
    if (location == null) {
      return null;
    }
    GpsPoint point = new GpsPoint();
    point.provider = location.getProvider();
    point.gpsTime = location.getTime();
    point.phoneTime = location.getLocalTime();
    // The cast drops the fraction, so an accuracy of 12.7 becomes 12.
    point.accuracy = (int) location.getAccuracy();
    point.direction = location.getBearing();
    point.altitude = location.getAltitude();
    point.latitude = location.getLatitude();
    point.longitude = location.getLongitude();
    point.velocity = location.getSpeed();

    return point;
  }

  public static GpsPoint Location2GpsLocation(INaviLocation location) {
    if (location == null) {
      return null;
    }
    GpsPoint point = new GpsPoint();
    point.provider = location.getProvider();
    point.gpsTime = location.getGpsTime();
    point.phoneTime = location.getPhoneTime();
    point.accuracy = (int) location.getAccuracy();
    // The angle fills direction, as bearing does in the other converter.
    point.direction = location.getAngle();
    point.altitude = 0;  // NaviLocation里没有高度信息
    // getLatLng is called twice, and a null result would throw a NullPointerException here.
    point.latitude = location.getLatLng().getLat();
    point.longitude = location.getLatLng().getLng();
    point.velocity = location.getVelocity();

    return point;
  }

}
