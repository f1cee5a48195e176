/*
 * Wraps one k toggle for native code, answering allow() and getExperiment() from the result of a()
 * and wrapping the result of c() in an ApolloParamBridge. With DriveReduceGate on, the first call
 * to either method fixes that result and the experiment for the object's lifetime. With it off,
 * every call asks sdkToggle again and getExperiment builds a fresh bridge.
 */
package apollo.navi;

import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;
import com.fenrano.navigation.jni.swig.ApolloExperiment;
import com.fenrano.navigation.jni.swig.ApolloToggle;

/**
 * JNI开关和实验
 */
public class ApolloToggleImpl extends ApolloToggle {
    private k sdkToggle;
    private i config = null;
    private ApolloParamBridge experiment = null;
    /**
     * On the gated path, allowResult counts only once allowResolved is true; the ungated allow()
     * also writes it but never sets allowResolved.
     */
    private boolean allowResult = false;
    private boolean allowResolved = false;

    public ApolloToggleImpl(k sdkToggle) {
        this.sdkToggle = sdkToggle;
    }

    @Override
    public boolean allow() {
        // 缓存首次allow()的结果
        if (DriveReduceGate.isAllowed()) {
            if (allowResolved) {
                return allowResult;
            } else {
                if (sdkToggle != null) {
                    allowResult = sdkToggle.a();
                    allowResolved = true;
                    if (allowResult) {
                        // The bridge is built only for a true result, so experiment stays null
                        // whenever allowResult is false.
                        config = sdkToggle.c();
                        experiment = new ApolloParamBridge(config);
                    }
                    return allowResult;
                } else {
                    // A null toggle leaves allowResolved false, so every later call reaches this
                    // branch again.
                    return false;
                }
            }
        } else {
            if (sdkToggle != null) {
                allowResult = sdkToggle.a();
                return allowResult;
            } else {
                return false;
            }
        }

    }

    @Override
    public ApolloExperiment getExperiment() {
        if (DriveReduceGate.isAllowed()) {
            if (allowResolved) {
                if (allowResult) {
                    return experiment;
                } else {
                    return null;
                }
            } else {
                // This resolves the same way allow() does, so whichever method runs first fixes
                // the result for both.
                if (sdkToggle != null) {
                    allowResult = sdkToggle.a();
                    allowResolved = true;
                    if (allowResult) {
                        config = sdkToggle.c();
                        experiment = new ApolloParamBridge(config);
                        return experiment;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        } else {
            // 兼容逻辑，allow返回了false，getExperiment返回null
            if (sdkToggle != null && sdkToggle.a()) {
                i params = sdkToggle.c();
                return new ApolloParamBridge(params);
            } else {
                return null;
            }
        }

    }
}
