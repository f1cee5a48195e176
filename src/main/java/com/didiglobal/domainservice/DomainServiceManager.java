/*
 * Process-wide singleton that fronts domain-model storage, finds registered services by interface,
 * broadcasts domain events to IDomainService implementers and refreshes the routing suffix. Model
 * reads, writes and removals delegate to DomainStorage, while the terminal id and the key refresh
 * come from the login API. A built-in activity tracker calls refreshSuffix with the manager's
 * context field on every return to the foreground. Services live in serviceMap, keyed by interface
 * and then by name in insertion order.
 */
package com.didiglobal.domainservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.net.pojo.response.DomainKeyData;
import com.didiglobal.domainservice.model.DomainSuffixModel;
import com.didiglobal.domainservice.model.IdcSuffixModel;

import domainutil.DomainLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DomainServiceManager {


    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static DomainServiceManager instance = new DomainServiceManager();

    public static DomainServiceManager getInstance() {
        return instance;
    }

    /**
     * The foreground hook passes the stored context field, not an activity, into refreshSuffix.
     */
    private ActivityLifecycleTracker lifecycleCallback = new ActivityLifecycleTracker(new AppStateCallback() {
        @Override
        public void onEnterForeground() {
            DomainLog.log("[DomainServiceManager] APP 进入前台，开始刷新域名后缀");
            DomainServiceManager manager = DomainServiceManager.this;
            manager.refreshSuffix(manager.context);
        }

        @Override
        public void onEnterBackground() {
            DomainLog.log("[DomainServiceManager] APP 进入后台");
        }
    });

    private DomainServiceManager() {}

    /**
     * 已注册的服务，按接口类型分组
     */
    private Map <Class, LinkedHashMap <String, Object>> serviceMap = new HashMap <>();

    private Context context;

    /**
     * Synchronized on the manager, so concurrent saves through it are serialized; reads through
     * getDomainModel are not.
     */
    public synchronized boolean saveDomainModel(Context context, DomainSuffixModel model) {
        return DomainStorage.saveModel(context, model);
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取已注册的 DomainFilter 服务
     *
     * @return DomainFilter 列表
     */
    public List <DomainFilter> getDomainServices() {
        return getServices(DomainFilter.class);
    }

    public DomainKeyData getDomainKeyData(Context context) {
        return LoginApiConfig2.getApi().getDomainKeyData(context);
    }

    public DomainSuffixModel getDomainModel(Context context, String alias) {
        return DomainStorage.getModel(context, alias);
    }

    public DomainSuffixModel getDomainModelByPair(Context context, String key, String alias) {
        return DomainStorage.getModelByPair(context, key, alias);
    }

    /**
     * 获取直接实现了 clazz 接口的已注册服务
     *
     * @param clazz 服务接口
     * @param <T> 服务接口类型
     * @return 所有直接实现了该接口的服务
     */
    public <T> List <T> getServices(Class <T> clazz) {
        // Matches only interfaces that a service's own class declares, because getInterfaces
        // ignores superclasses: an object whose parent implements clazz is skipped. An unknown
        // clazz logs and yields an empty list, never null.
        List <T> list = new ArrayList <>();
        Object temp = null;
        if (!serviceMap.containsKey(clazz)) {
            DomainLog.log("[DomainServiceManager] 未找到服务: " + clazz.getName());
            return list;
        }
        LinkedHashMap <String, Object> map = serviceMap.get(clazz);
        if (map != null && map.size() > 0) {
            for (String iKey : map.keySet()) {
                Object iClz = map.get(iKey);
                Class[] iCs = iClz.getClass().getInterfaces();
                for (Class iLC : iCs) {
                    if (iLC == clazz) {
                        temp = iClz;
                        list.add((T) temp);
                        break;
                    }
                }
            }
        }
        return list;
    }

    public String getTerminalId() {
        // Returns null when the login API has no key data or the data has no id.
        DomainKeyData data = getDomainKeyData(context);
        String terminalId = null;
        if (data != null) {
            terminalId = data.getTerminalId();
        }
        return terminalId;
    }

    public void notifyDomainChanged(String newDomainSuffix) {
        // 回调所有 IDomainService
        if (!serviceMap.containsKey(IDomainService.class)) {
            DomainLog.log("[DomainServiceManager] 尝试调用 IDomainService 但未找到");
            return;
        }

        // Unlike notifyDomainSwitchEvent, this walks the raw map with instanceof, so services that
        // implement IDomainService only through a superclass are notified here too.
        LinkedHashMap <String, Object> map = serviceMap.get(IDomainService.class);

        for (String iKey : map.keySet()) {
            Object obj = map.get(iKey);
            if (obj instanceof IDomainService) {
                ((IDomainService) obj).onNotifyDomainChanged(newDomainSuffix);
            }
        }
    }

    public void notifyDomainSwitchEvent(int status, Bundle bundle) {
        // 回调所有 IDomainService
        List <IDomainService> apiDomainEnvChangedListeners = getServices(IDomainService.class);

        // Built through getServices, so only classes that declare IDomainService directly receive
        // switch events; an empty list sends nothing.
        if (apiDomainEnvChangedListeners != null && apiDomainEnvChangedListeners.size() > 0) {
            for (IDomainService item : apiDomainEnvChangedListeners) {
                item.onNotifyDomainSwitchEvent(status, bundle);
            }
        }
    }

    public void removeDomainModel(Context context, String alias) {
        DomainStorage.removeModel(context, alias);
    }

    /**
     * 刷新分流后缀（非强制模式 - 使用缓存逻辑）
     *
     */
    public void refreshSuffix(Context context) {
        refreshSuffixIfNeeded(context, false);
    }

    /**
     * 刷新分流后缀
     *
     * @param context
     * @param force  是否强制刷新。true: 忽略本地缓存是否有效，false: 本地缓存有效时跳过
     */
    public void refreshSuffixIfNeeded(Context context, boolean force) {
        // 检查终端 ID 是否已设置
        String terminalId = getTerminalId();
        // Checks run in order: terminal id, then cache, then login state, and each can end the
        // call before any request. With force true an unexpired "idc" model is ignored.
        if (TextUtils.isEmpty(terminalId)) {
            DomainLog.log("[DomainServiceManager] 终端 ID 未设置，跳过分流后缀刷新");
            return;
        }

        // The cache is read with the stored context field, while the update below uses the context
        // argument.
        IdcSuffixModel idcSuffixModel = (IdcSuffixModel) DomainStorage.getModel(this.context, "idc");

        // 本地有未过期的 IdcDomainSuffixModel 且非强制刷新时不处理
        if (idcSuffixModel != null && !DomainStorage.isExpired(idcSuffixModel) && !force) {
            DomainLog.log("[DomainServiceManager] IdcDomainSuffixModel 缓存有效且不强制刷新，跳过请求");
            return;
        }

        // 判断用户是否登录
        if (LoginApiConfig2.getLoginState().isLoggedIn()) {
            DomainLog.log("[DomainServiceManager] 用户已登录，开始刷新分流后缀，强制刷新: " + force);
            // Only logged-in users trigger the key update; signed-out users leave the cached model
            // as it is.
            LoginApiConfig2.getApi().updateDomainKey(context, null);
        } else {
            DomainLog.log("[DomainServiceManager] 用户未登录，跳过分流后缀刷新");
        }
    }

    public interface AppStateCallback {
        public void onEnterForeground();

        public void onEnterBackground();
    }


    /**
     * Counts started activities to detect when the whole app becomes visible or hidden.
     */
    public static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        private AppStateCallback callback;
        /**
         * Example: A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1, nothing), B
         * stops (1 to 0, background). Switching between activities thus keeps the count above
         * zero.
         */
        private int startedCount = 0;

        /**
         * Without a callback the count is still kept, but nothing is reported.
         */
        public ActivityLifecycleTracker() {}

        public ActivityLifecycleTracker(AppStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Foreground fires only on the zero-to-one transition, checked before the increment.
            if (startedCount == 0 && callback != null) {
                callback.onEnterForeground();
            }
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrement first, so background fires when the last started activity stops.
            startedCount--;
            if (startedCount == 0 && callback != null) {
                callback.onEnterBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }
}
