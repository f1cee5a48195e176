/*
 * Callback that receives a clicked marker together with its camera.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

public interface ICameraBubbleClickListener
{
    void onClick(o_2 marker, INaviCamera camera);
}
