/*
 * Stand-in for the car marker and navigation camera of the maker's map SDK (obfuscated name l in
 * com.didi.map.outer.model, not available; NaviController under its plain name): u places the car
 * at a point with a heading; d (and getPosition) give where it is, null before it is placed, c its
 * heading. t keeps the camera mode and s the location accuracy. The follow calls place the car and
 * point the camera at it (first argument: animate; the map moves at once here): f with a heading,
 * j keeping the heading, g and h with heading, bearing, zoom and tilt, l and k with bearing, zoom
 * and tilt; b turns the camera to a bearing. The screen offsets h and k take are not modelled. The
 * camera is moved through moveCameraTo, which the map's own controller supplies. As a marker it
 * keeps its icon (m), compass descriptor (p), z order (o), whether it shows (n; e tells) and one
 * more display flag (q) whose meaning callers do not show. Nothing is drawn.
 */
package com.didi.map.outer.model;

public class l extends NaviController implements CarPosition, k {
    private int cameraMode;
    private float accuracy;
    private a_2 icon;
    private CompassDescriptor compass;
    private int zIndex;
    private boolean visible;
    private boolean flagQ;

    /** The car's icon. */
    public void m(a_2 icon) {
        this.icon = icon;
    }

    public a_2 getIcon() {
        return icon;
    }

    /** The compass drawn round the car. */
    public void p(CompassDescriptor compass) {
        this.compass = compass;
    }

    public CompassDescriptor getCompass() {
        return compass;
    }

    /** The car's z order. */
    public void o(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    /** Shows or hides the car. */
    public void n(boolean visible) {
        this.visible = visible;
    }

    /** Whether the car is shown. */
    public boolean e() {
        return visible;
    }

    public void q(boolean flag) {
        flagQ = flag;
    }

    public boolean getFlagQ() {
        return flagQ;
    }

    public void u(LatLng position, float angle) {
        this.carPosition = position;
        this.carAngle = angle;
    }

    public LatLng d() {
        return carPosition;
    }

    @Override
    public LatLng getPosition() {
        return carPosition;
    }

    /** The car's heading. */
    public float c() {
        return carAngle;
    }

    /** The camera mode (0 plain, 1 navigation view). */
    public void t(int mode) {
        cameraMode = mode;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    /** The accuracy of the location the car follows, in metres. */
    public void s(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void f(boolean animate, LatLng position, float angle) {
        u(position, angle);
        moveCameraTo(position, null, null, null);
    }

    public void j(boolean animate, LatLng position) {
        u(position, carAngle);
        moveCameraTo(position, null, null, null);
    }

    public void g(boolean animate, LatLng position, float angle, float bearing, float zoom, float tilt) {
        u(position, angle);
        moveCameraTo(position, bearing, zoom, tilt);
    }

    public void h(boolean animate, LatLng position, float angle, float bearing, float zoom, float tilt,
                  float offsetX, float offsetY) {
        g(animate, position, angle, bearing, zoom, tilt);
    }

    public void l(boolean animate, LatLng position, float bearing, float zoom, float tilt) {
        u(position, carAngle);
        moveCameraTo(position, bearing, zoom, tilt);
    }

    public void k(boolean animate, LatLng position, float bearing, float zoom, float tilt,
                  float offsetX, float offsetY) {
        l(animate, position, bearing, zoom, tilt);
    }

    /** Turns the camera to the bearing over the duration (at once here). */
    public void b(boolean animate, float bearing, long duration) {
        moveCameraTo(null, bearing, null, null);
    }

    /** Points the camera; null keeps that value. A car marker with no map moves no camera. */
    protected void moveCameraTo(LatLng target, Float bearing, Float zoom, Float tilt) {
    }
}
