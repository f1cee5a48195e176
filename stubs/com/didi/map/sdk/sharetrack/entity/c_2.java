/*
 * Stand-in for the share-track SDK's route entity under its obfuscated name (c_2): the routes
 * app.navi's route and navigation listeners receive. The app only passes them on.
 */
package com.didi.map.sdk.sharetrack.entity;

public class c_2 {
}
