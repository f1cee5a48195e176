/*
 * Holds only a drawer's content configuration, with no outside-tap callback.
 */
package com.didi.global.globaluikit.drawer;

public class DrawerContentHolder {
    /**
     * 内容配置
     */
    public DrawerParams2.ButtonStyle contentConfig;
}
