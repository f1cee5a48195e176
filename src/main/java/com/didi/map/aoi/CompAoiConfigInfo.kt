/*
 * How an AoiComponent draws an area of interest (written from AoiComponent): whether it draws the
 * building fences and the entrance markers, the zoom below which entrances are hidden (0: never),
 * and the fence's stroke width in dp and colours. A width or colour of 0 leaves the component's
 * default (2.5 dp, #3300CCAA fill, #00CCAA stroke). The AOI style helper also sets whether the
 * fence's fill and stroke are visible; AoiComponent does not read these two.
 */
package com.didi.map.aoi

class CompAoiConfigInfo {
    var showFence: Boolean = true
    var showEntrance: Boolean = true
    var minZoom: Int = 0
    var strokeWidth: Float = 0f
    var fillColor: Int = 0
    var strokeColor: Int = 0
    var fillVisible: Boolean = true
    var strokeVisible: Boolean = true
}
