/*
 * Carries a drawer's content configuration and the callback run when the area outside it is
 * tapped.
 */
package com.didi.global.globaluikit.drawer;

import com.didi.global.globaluikit.callback.AntiShakeClickListener;

public class DrawerParams {

    /**
     * 内容配置
     */
    public DrawerParams2.ButtonStyle contentConfig;

    /**
     * 点击弹窗外部回调
     */
    public AntiShakeClickListener clickCallback;
}
