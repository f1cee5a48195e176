/*
 * Central singleton that keeps a configuration model and two SDKType-keyed tables: checkers that
 * may claim a dispatched config value, and listeners told when the model is replaced. dispatch
 * asks the checkers in turn until one accepts. setDelegate swaps the model and then notifies every
 * listener with it. getInfo and applyInfo read and write the common config section of whatever
 * model is current.
 */
package flutter;

import app.config.CommonModel;
import app.config.ConfigModel2;
import callbacks.Checker;
import callbacks.Listener;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import config.ConfigBase;

import java.util.HashMap;
import java.util.Map;

public class SdkManager {

    ConfigModel2 delegate = new ConfigModel2();

    /**
     * One Checker and one Listener per SDKType; registering again for the same type replaces the
     * previous one.
     */
    Map<SDKType, Checker> listenersByType = new HashMap<>();
    Map<SDKType, Listener> callbacksByType = new HashMap<>();

    /**
     * The nested holder class is initialized only on first access, so the instance is created
     * lazily and exactly once under the JVM's class-initialization guarantee.
     */
    public static SdkManager getInstance() {
       return SingletonHolder.get();
    }

    public void registerListener(SDKType type, Checker checker) {
        listenersByType.put(type, checker);
    }

    public void registerCallback(SDKType type, Listener callback) {
        callbacksByType.put(type, callback);
    }

    public CommonModel getInfo() {
        return delegate!=null ? delegate.getCommonConfig() : null;
    }

    /**
     * The map keys are not compared with type; every registered checker is offered the same type
     * and value. Iteration stops at the first checker that returns true, and checkers later in
     * HashMap order are then skipped.
     */
    public void dispatch(SDKType type, ConfigBase value) {
        for (SDKType sdkType : listenersByType.keySet()) {
            Checker checker = listenersByType.get(sdkType);
            if (checker!=null) {
                boolean success = checker.check(type, value);
                if (success) {
                    return;
                }
            }
        }
    }

    /**
     * The new model is stored before the listeners run, so a listener calling getInfo already sees
     * the new config.
     */
    public void setDelegate(ConfigModel2 configModel) {
        this.delegate = configModel;

        for (SDKType sdkType : callbacksByType.keySet()) {
            Listener callback = callbacksByType.get(sdkType);
            if (callback!=null) {
                callback.onEvent(configModel);
            }
        }
    }

    public void unregisterListener(SDKType type) {
        listenersByType.remove(type);
    }

    public void unregisterCallback(SDKType type) {
        callbacksByType.remove(type);
    }

    public void applyInfo(CommonModel delegate) {
        this.delegate.setCommonConfig(delegate);
    }

    private SdkManager() {
    }

    private static class SingletonHolder {
        private final static SdkManager INSTANCE = new SdkManager();

        static SdkManager get() {
            return INSTANCE;
        }

    }
}
