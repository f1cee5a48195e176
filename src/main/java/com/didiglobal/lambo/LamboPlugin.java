/*
 * Bridges calls arriving over a Flutter binary messenger to the native tracking providers.
 * registerChannel binds the single ChannelHandler through LamboApiSetup. Each incoming call is
 * then forwarded to LogHolder's sink or to a fresh tracker from TraceFactory.newSpanWithParent
 * built from the trace id and name the call carries. No span state is kept between calls on this
 * side.
 */
package com.didiglobal.lambo;

import channel.LamboApi;
import channel.LamboApiSetup;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Map;

public class LamboPlugin {
    private static LamboPlugin instance;
    private final LamboApi handler = new ChannelHandler();

    /**
     * The lazy singleton is created under a class lock with a second null check, so concurrent
     * first calls build only one instance.
     */
    public static LamboPlugin getInstance() {
        if (instance == null) {
            synchronized (LamboPlugin.class) {
                if (instance == null) {
                    instance = new LamboPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * Each messenger that should reach this handler must be registered separately.
     */
    public void registerChannel(BinaryMessenger binaryMessenger) {
        LamboApiSetup.setUp(binaryMessenger, this.handler);
    }

    public static class ChannelHandler implements LamboApi {
        @Override // channel.LamboApi
        public void recordEvent(String str, Map<String, Object> map) {
            LogHolder.getProvider().recordEvent(str, map);
        }

        @Override // channel.LamboApi
        public void trackEvent(String str, Map<String, Object> map) {
            LogHolder.getProvider().trackEvent(str, map);
        }

        /**
         * str is the trace id and str3 the trace name. The other strings and the map go to
         * recordSpan unchanged.
         */
        @Override // channel.LamboApi
        public void recordSpan(String str, String str2, String str3, String str4, String str5, Map<String, Object> map) {
            TraceFactory.newSpanWithParent(str, str3).logBehaviour(str2, str4, str5, map);
        }

        @Override // channel.LamboApi
        public void log(String str, String str2, String str3, String str4, Map<String, Object> map, String str5, long j) {
            // A priority of 10, 100 or 1000 selects the low, medium or high log level. Any other
            // value is dropped silently, and str5 is not used here.
            if (j == 10) {
                TraceFactory.newSpanWithParent(str, str2).logLowPriorityDetail(str3, str4, map);
            } else if (j == 100) {
                TraceFactory.newSpanWithParent(str, str2).logMediumPriorityDetail(str3, str4, map);
            } else if (j == 1000) {
                TraceFactory.newSpanWithParent(str, str2).logHighPriorityDetail(str3, str4, map);
            }
        }

        @Override // channel.LamboApi
        public void startGesture(String str, String str2, String str3, String str4, Map<String, Object> map) {
            TraceFactory.newSpanWithParent(str, str2).startGesture(str3, str4, map);
        }

        @Override // channel.LamboApi
        public void startResource(String str, String str2, String str3, String str4, Map<String, Object> map) {
            TraceFactory.newSpanWithParent(str, str2).startResource(str3, str4, map);
        }

        /**
         * A new tracker is built for the same id and name, so the end is matched by those values,
         * not by object identity.
         */
        @Override // channel.LamboApi
        public void end(String str, String str2) {
            TraceFactory.newSpanWithParent(str, str2).end();
        }

        @Override // channel.LamboApi
        public void endGesture(String str, String str2, String str3) {
            TraceFactory.newSpanWithParent(str, str2).endGesture(str3);
        }
    }
}
