/*
 * Adapts the i config object to the native ApolloExperiment parameter calls. Names arrive as byte
 * arrays and are turned into Strings with the platform default charset. Each name is then passed
 * to b together with the caller's default.
 */
package apollo.navi;

import com.didichuxing.apollo.sdk.i;
import com.fenrano.navigation.jni.swig.ApolloExperiment;

public class ApolloParamBridge extends ApolloExperiment {
    private i apolloConfig;

    public ApolloParamBridge(i config) {
        this.apolloConfig = config;
    }

    public <T> T getValue(byte[] paramName, T defaultValue) {
        if (paramName != null && apolloConfig != null) {
            String s = new String(paramName);
            return apolloConfig.b(s, defaultValue);
        } else {
            // A null name or a null config yields the default value.
            return defaultValue;
        }
    }

    @Override
    public int getParam(byte[] paramName, int defaultValue) {
        return getValue(paramName, defaultValue);
    }

    @Override
    public float getParam(byte[] paramName, float defaultValue) {
        return getValue(paramName, defaultValue);
    }

    @Override
    public String getParam(byte[] paramName, String defaultValue) {
        return getValue(paramName, defaultValue);
    }

}
