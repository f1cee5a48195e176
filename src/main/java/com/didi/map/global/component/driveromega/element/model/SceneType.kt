/*
 * Names the page scenes, from home and order broadcast through pickup and drop-off navigation.
 */
package com.didi.map.global.component.driveromega.element.model

enum class SceneType {

    //首页
    HOME,

    //播单页
    ORDER,

    //接驾轻导航
    PICKUP_LIGHT,

    WAIT,

    //送驾轻导航
    SENDOFF_LIGHT,

    //接驾全屏导航
    PICKUP_FULL,

    //送驾全屏导航
    SENDOFF_FULL

}
