/*
 * Extends MasInit's Apollo-driven tracker refresh to extra processes chosen by remote
 * configuration. In non-debuggable builds it takes the current process info. When the
 * gd_android_mas_multiprocess toggle is on and an entry of its comma-separated pNames parameter
 * ends the current process name, it reports an event and registers MasInit's callbacks once.
 */
package com.didiglobal.driver.core.app.init.base;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.util.SystemUtil2;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import serviceannotation.ServiceAlias;

/**
 * MasMultiProcessInit: 监控sdk多进程改造
 * 配置好Apollo开关和pNames后，被命中进程根据具体功能所需来进行初始化
 */
@ServiceAlias
public class MasMultiProcessInit extends InitJob {

    @Override
    public String getName() {
        return "MasMultiProcess";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        // Debuggable builds never enable this in any process.
        if (lifecycleHost.isDebuggable()) {
            return;
        }
        initMasMultiProcess(lifecycleHost, SystemUtil2.getCurrentProcessInfo());
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }


    /**
     * 多进程监听
     *
     * @param lifecycleHost 获取生命周期
     * @param info          当前进程的Info对象
     */

    private void initMasMultiProcess(final LifecycleHost lifecycleHost, final ActivityManager.RunningAppProcessInfo info) {
        // Without a host or process info there is nothing to match, so the job stops quietly.
        if (lifecycleHost == null || info == null) {
            return;
        }

        final ApolloToggle2 toggle = ApolloClient.getToggle("gd_android_mas_multiprocess");
        if (!toggle.isEnabled()) {
            return;
        }
        // 目标进程名以","分隔
        final String processNames = toggle.getParams().getString("pNames", "");
        // 当前进程名
        final String currentProcessName = info.processName;

        // An empty pNames, which is also the default when the parameter is absent, enables no
        // process.
        if (TextUtils.isEmpty(processNames)) {
            return;
        }

        String[] pNames = processNames.split(",");
        for (String pName : pNames) {
            // This is a suffix match. With pNames ",:recorder" and the process "com.x:recorder",
            // the empty first entry is skipped and ":recorder" matches. The return after the first
            // hit keeps the listeners from being registered twice.
            if (!TextUtils.isEmpty(pName) && currentProcessName.endsWith(pName)) {
                OmegaSDKAdapter.trackEvent("tech_gd_mas_multiprocess");
                MasInit.registerApolloCallbacks(lifecycleHost);
                return;
            }
        }

    }

}
