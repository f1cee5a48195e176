/*
 * Keeps process-wide call settings in one lazily created singleton: an app context with a fallback
 * context, a Config2, and a map of extra integer parameters. Config2 is built through its Builder,
 * which supplies defaults for the type, the endpoint provider and the call listener. The static
 * helpers read that config to report server time and call type. Because getConfig creates a
 * default Config2 on first use, readers never see null, but init must still run to set the context
 * that isInitialized checks.
 */
package com.didichuxing.comp.telecom.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.didichuxing.comp.telecom.core.voip.NoopCallListener;
import com.didichuxing.comp.telecom.core.voip.VoipCallModel;

import java.util.HashMap;
import java.util.Map;

public class VoipManager {
    private Context context;
    /**
     * getContext returns this fallback while context is null, but it never makes isInitialized
     * true.
     */
    private Context defaultContext;
    private Config2 config;

    private HashMap<String, Integer> extraParams = new HashMap<>();

    public void setDefaultContext(Context defaultContext) {
        this.defaultContext = defaultContext;
    }

    /**
     * Merges into the shared map that getExtraParams returns as the same object, and ignores a
     * null map. Example: adding {a=1} and then {a=2, b=3} leaves a=2 and b=3.
     */
    public void addExtraParams(Map<String, Integer> params) {
        if (params != null) {
            extraParams.putAll(params);
        }
    }

    /**
     * INSTANCE is created when this nested class first loads, on the first getInstance call, and
     * JVM class initialization runs that creation only once.
     */
    private static final class SingletonHolder {
        static final VoipManager INSTANCE = new VoipManager();
    }

    public static VoipManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses the host's clock when the config has a Host. A config built without setHost has none,
     * so the device clock is used.
     */
    public static long getServerTimeMillis() {
        Config2 config = getInstance().getConfig();
        Host host = config != null ? config.getHost() : null;
        return host != null ? host.getServerTimeMillis() : System.currentTimeMillis();
    }

    /**
     * getConfig never returns null here, so the result depends only on type. A default-built
     * config has type 3, so this returns true until setType or init supplies another type.
     */
    public static boolean isCallConnected() {
        Config2 config = getInstance().getConfig();
        return config != null && config.getType() == 3;
    }

    public static boolean isCallIncoming() {
        Config2 config = getInstance().getConfig();
        return config != null && config.getType() == 1;
    }

    /**
     * Replaces any earlier config. A null config becomes a default-built one, so calling init
     * again discards a type set earlier through Config2.setType.
     */
    public void init(Context context, @Nullable Config2 config) {
        this.context = context;
        this.config = config != null ? config : new Config2.Builder().build();
    }

    public Context getContext() {
        return context != null ? context : defaultContext;
    }

    public Config2 getConfig() {
        if (config == null) {
            config = new Config2.Builder().build();
        }
        return config;
    }

    public Map<String, Integer> getExtraParams() {
        return extraParams;
    }

    /**
     * Requires a non-null context from init. getConfig also fills config, so in practice this
     * turns on context alone.
     */
    public boolean isInitialized() {
        return context != null && config != null;
    }

    public static class Config2 {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private int type = 3;
            private AppInfoProvider appInfoProvider;
            /**
             * The default provider passes itself to Endpoints.getServerUrl. This does not recurse,
             * because that method never calls back into the provider.
             */
            private EndpointProvider endpointProvider = new EndpointProvider() {
                @Override
                public String getServerUrl() {
                    return Endpoints.getServerUrl(this);
                }
            };
            private Host host;
            private CallListener callListener;

            private Builder() {
            }

            public Builder setHost(Host host) {
                this.host = host;
                return this;
            }

            public Config2 build() {
                return new Config2(this);
            }

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setEndpointProvider(EndpointProvider endpointProvider) {
                this.endpointProvider = endpointProvider;
                return this;
            }

            public Builder setAppInfoProvider(AppInfoProvider appInfoProvider) {
                this.appInfoProvider = appInfoProvider;
                return this;
            }

            public Builder setCallListener(CallListener callListener) {
                this.callListener = callListener;
                return this;
            }
        }

        private EndpointProvider endpointProvider;
        private AppInfoProvider appInfoProvider;
        private Host host;
        private int type;
        private CallListener callListener;

        public Host getHost() {
            return host;
        }

        public int getType() {
            return type;
        }

        public CallListener getCallListener() {
            return callListener;
        }

        public EndpointProvider getEndpointProvider() {
            return endpointProvider;
        }

        public AppInfoProvider getAppInfoProvider() {
            return appInfoProvider;
        }

        /**
         * The only field that changes after build. isCallConnected and isCallIncoming read it on
         * every call, so a change takes effect at once.
         */
        public void setType(int type) {
            this.type = type;
        }

        private Config2(Builder builder) {
            this.type = builder.type;
            this.endpointProvider = builder.endpointProvider;
            this.appInfoProvider = builder.appInfoProvider;
            this.host = builder.host;
            // Substitutes a NoopCallListener when the builder holds none, so getCallListener never
            // returns null and callers can invoke it without a check.
            this.callListener = builder.callListener != null ? builder.callListener : new NoopCallListener();
        }
    }

    public interface Host {
        boolean isDebug();

        void showToast(Context context, String msg);

        int getVersionCode();

        void updateCallState(VoipCallModel model, int state, boolean isMute);

        int getUserType();

        void recordLog(String tag, String log);

        void trackEvent(String event, Map<String, Object> values);

        void showDialog(Activity activity, String title, String content, String okText, View.OnClickListener okOnClick, String cancelText, View.OnClickListener cancelOnClick);

        long getServerTimeMillis();
    }

    public interface EndpointProvider {
        String getServerUrl();
    }

    public interface AppInfoProvider {
        String getToken();

        String getCountryCode();

        String getPlatform();

        String getAppVersion();

        String getTerminalId();

        String getLanguage();

    }

    /**
     * Every parameter is nullable, so implementations must handle null for each String and for the
     * VoipCallModel.
     */
    public interface CallListener {

        void onCallCancelled(@Nullable String s, @Nullable String s2, @Nullable String s3, @Nullable VoipCallModel voipCallModel);

        void onCallFailed(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel);


        void onCallError(@Nullable String s, @Nullable String s2, @Nullable String s3);

        void onCallRinging(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel);

        void onMicrophoneChanged(boolean b, @Nullable VoipCallModel voipCallModel);

        void onCallStarted(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel);

        void onCallAnswered(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel);

        void onCallRejected(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel);

        void onCallHungUp(@Nullable VoipCallModel voipCallModel);

        void onCallStateChanged(boolean b, @Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel);

        void onCallTimeout(@Nullable String s, @Nullable String s2, @Nullable String s3, @Nullable VoipCallModel voipCallModel);
    }
}
