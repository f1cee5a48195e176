/*
 * Passes the native pointer of a single static ApolloCallBackImpl to NaviBusinessBridge.
 */
package apollo.navi;

import com.fenrano.navigation.jni.swig.NaviBusinessBridge;

public class NaviCallbackRegistrar {

    public static ApolloCallBackImpl callback = new ApolloCallBackImpl();

    public static void register() {
        NaviBusinessBridge.SetApolloCallBack(callback.getNativePointer());

    }
}
