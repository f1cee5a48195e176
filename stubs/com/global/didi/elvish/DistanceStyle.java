/*
 * Stand-in for the distance styles of the maker's formatting library (elvish, not served by any
 * registry): the unit AppConfig's distance formatting writes a distance in meters with: KM in
 * kilometres, M in meters, AUTO in kilometres from 1000 m on and in meters below.
 */
package com.global.didi.elvish;

public enum DistanceStyle {
    AUTO,
    KM,
    M
}
