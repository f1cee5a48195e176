/*
 * Answers native toggle requests by wrapping the result of a_2.f for the decoded name in an
 * ApolloToggleImpl. When DriveReduceGate allows it, wrappers are kept in a static map keyed by
 * name, so each name gets one wrapper for the process. Otherwise a new wrapper is built on every
 * call.
 */
package apollo.navi;

import com.didichuxing.apollo.sdk.k;
import com.fenrano.navigation.jni.swig.ApolloCallBack;
import com.fenrano.navigation.jni.swig.ApolloToggle;

import java.util.HashMap;
import java.util.Map;

public class ApolloCallBackImpl extends ApolloCallBack {

    /**
     * Static, so it is shared by all instances; it is written only on the gated path.
     */
    private static Map<String, ApolloToggleImpl> toggleCache = new HashMap<String, ApolloToggleImpl>();

    public long getNativePointer() {
        return ApolloCallBack.getCPtr(this);
    }

    @Override
    public ApolloToggle getToggle(byte[] toggleName) {
        if (toggleName == null)
            return null;
        String s = new String(toggleName);
        // 是否globalAB环境
        if (DriveReduceGate.isAllowed()) {
            // 使用缓存
            if (toggleCache.containsKey(s)) {
                ApolloToggleImpl toggleImpl = toggleCache.get(s);
                // A key mapped to null is treated like a missing key and is filled in.
                if (toggleImpl == null) {
                    k apolloToggle = com.didichuxing.apollo.sdk.a_2.f(s);
                    toggleImpl = new ApolloToggleImpl(apolloToggle);
                    toggleCache.put(s, toggleImpl);
                }
                return toggleImpl;
            } else {
                k apolloToggle = com.didichuxing.apollo.sdk.a_2.f(s);
                ApolloToggleImpl toggleImpl = new ApolloToggleImpl(apolloToggle);
                toggleCache.put(s, toggleImpl);
                return toggleImpl;
            }
        } else {
            k apolloToggle = com.didichuxing.apollo.sdk.a_2.f(s);
            ApolloToggleImpl toggleImpl = new ApolloToggleImpl(apolloToggle);
            return toggleImpl;
        }
    }

}
