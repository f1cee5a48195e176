/*
 * Told when the map takes a component's line off by itself (not when the component removes its
 * own line on destroy).
 */
package com.didi.map.global.component.line.component;

public interface LineRemovalListener {
    void onRemoved(LineComponent line);
}
