/*
 * Sets up the shared network engine and the HTTP DNS layer, then the BFF client. execute runs
 * initNetwork first, which plugs callbacks into the NetEngine singleton for region, event
 * tracking, logging, per-request statistics and push. It then builds a DnsResult with
 * network-change and NAT64 hooks and a probe request whose policy reports state-machine events to
 * tracing, and passes it with two interceptor providers to HttpDnsManager.init. HTTP optimisation
 * and preloading start only after that init, and only when HttpOptimizeConfig enables them.
 * SignInterceptorGetter wraps the signing interceptor through a registered Converter, or falls
 * back to a pass-through.
 */
package com.didiglobal.driver.core.app.init.base;

import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.didi.bfflib.Bff;
import com.didi.sdk.push.PushNetworkAdapter;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.DriverApplicationLifecycleListener;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.NetworkLogger;
import com.didichuxing.driver.sdk.RegionExperimentProvider;
import com.didichuxing.driver.sdk.RegionUtils;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.util.Converter;
import com.didichuxing.foundation.util.TypeResolver;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.garvidor.didi.tnet.bff.BffConfigInitializer;
import com.garvidor.didi.util.CountryCodeUtil;

import okhttp3.OkHttpClient;
import fensalia.HttpOptimizeConfig;
import fensalia.HttpOptimizer;
import fensalia.HttpPreloader;
import okhttp3.Interceptor;
import okhttp3.Response;
import fensalia.StatisticalCallback;
import fensalia.StatisticalContext;

import selvolor.HttpDnsManager;
import selvolor.ipstack.Dns64NetworkAdapter;
import selvolor.security.InterceptorProvider;
import selvolor.security.MultiCloudInterceptorGetter;
import selvolor.security.SecurityToken;
import selvolor.statemachine.ProbeRequest;

import didinet.EventTracker;
import didinet.NetEngine;

import app.net.dns.DnsResult;

import app.facade.AppInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import netstate.StateMachineReporter;

import serviceannotation.ServiceAlias;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@ServiceAlias
public class NetworkInit extends InitJob {

    /**
     * 优先使用自定义的国家码，为空时使用当前的国家码
     */
    public static String getCountryCode2() {
        final String countryCode = LocaleInfoProxy.getInstance().getCountryCode();
        final String customCountryCode = CountryCodeUtil.getCustomCountryCode();
        // Both values are read on every call. A null or empty custom code, as TextUtils.isEmpty
        // judges it, falls back to the locale code, which is returned as is even when it is empty
        // too.
        return !TextUtils.isEmpty(customCountryCode) ? customCountryCode : countryCode;
    }

    @Override
    public String getName() {
        return "Network";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        initNetwork(lifecycleHost);

        BffConfigInitializer.init();
        // This runs after initBffConfig, so the worker-thread choice lands on the config that call
        // prepared. With the toggle off, the config keeps its own callback thread.
        if (ApolloClient.getToggle("ibt_driver_bff_opt").isEnabled()) {
            Bff.getBffConfig().setCallbackTargetThread(ThreadType.WORKER);
        }
    }


    /**
     * The IPv6 policy is installed before config.init. HttpOptimizeConfig.load runs before
     * dnsManager.init, while its enable flags are read only after that init.
     */
    private static void initNetwork(final LifecycleHost host) {
        final NetEngine config = NetEngine.getInstance();

        HttpDnsManager.getInstance().setIpv6Policy(new HttpDnsManager.Ipv6Policy() {
            @Override
            public boolean shouldSkipIpv6(final InetSocketAddress inetSocketAddress) {
                // The toggle is fetched on every check, so a change to it applies to the next
                // address checked. A null toggle counts as "do not skip", and returning true makes
                // the DNS manager skip IPv6 for that address.
                final ApolloToggle2 apolloToggle2 = ApolloClient.getToggle("whether_to_skip_ipv6", false);
                final boolean isForbidDIDIIPv6Logic = apolloToggle2 != null && apolloToggle2.isEnabled();
                DriverLogger.getInstance().debug("isForbidFensaLiaIpv6Logic = "+isForbidDIDIIPv6Logic+", inetSocketAddress = "+inetSocketAddress);
                return isForbidDIDIIPv6Logic;
            }
        });
        config.init(host.getApplication());

        // Only these two regions get a region code. In any other region none is set, and NetEngine
        // keeps whatever it has.
        if (RegionUtils.isRegion("latin")) {
            config.setRegionCode("LDSJ");
        } else if (RegionUtils.isRegion("australia")) {
            config.setRegionCode("AXSJ");
        }

        config.setExperimentProvider(new RegionExperimentProvider());
        config.setEventTracker(new EventTracker() {
            @Override
            public void trackEvent(String ev, String msg, Map attrs) {
                OmegaSDKAdapter.trackEvent(ev, msg, attrs);
            }
        });

        config.setLogger(new NetworkLogger());

        config.addStatisticalCallback(new StatisticalCallback() {
            @Override
            public void onStatistical(final StatisticalContext mContext) {
                // One map instance goes both into the context extras and into the shared stats
                // service's user props, so both carry the request URL of the latest statistic.
                final Map userProps = new HashMap<>();
                userProps.put("url", mContext.request().url().toString());
                mContext.putExtras(userProps);
                DriverApplicationLifecycleListener.statsService.setUserProps(userProps);
            }
        });

        config.setStatProvider(new NetEngine.StatProvider() {
            @Override
            public NetEngine.Stat provide() {
                final NetEngine.Stat stat = new NetEngine.Stat();
                // The app state is 1 once any activity has started and 2 otherwise.
                stat.setAppState(DriverApplication.getInstance().hasStartedActivities() ? 1 : 2);
                try {
                    // Integer.parseInt throws NumberFormatException for null as well as for
                    // non-numeric text, so in either case the Stat is returned without a city id.
                    stat.setCityId(Integer.parseInt(SessionInfoProxy.getInstance().getCityId()));
                } catch (final NumberFormatException e) {
                    // pass through
                }
                if (ApolloClient.getToggle("flow_mark").isEnabled()
                        && (DriverApplication.getInstance().isDebuggable2() || "20679".equals(SessionInfoProxy.getInstance().getAvatarUrl()))) {
                    stat.setFlowMark(1);
                }
                return stat;
            }
        });

        config.setPushAdapter(new PushNetworkAdapter());

        final DnsResult dnsResult = new DnsResult();
        dnsResult.host = String.valueOf(ConfigManager.getInstance().getDriverId());
        dnsResult.source = TerminalInfoProxy.getInstance().getMacAddress();
        dnsResult.cname = AppInfoProxy.getInstance().getDownloadUrl();
        dnsResult.ipList = Arrays.asList(AppInfoProxy.getInstance().getSigningHashes());

        // 网络回调注册及NAT64前缀获取
        dnsResult.netInfo = new Dns64NetworkAdapter() {
            @Override
            public void registerCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
                // registerDefaultNetworkCallback exists only from API 24. On older devices no
                // callback is registered, so default-network changes never reach the adapter
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                }
            }

            @Override
            public InetAddress getIpv6Address(LinkProperties linkProperties) {
                IpPrefix prefix = null;
                // getNat64Prefix exists only from API 30. Below that, or when the link has no
                // NAT64 prefix, the method returns null; otherwise it returns the prefix's base
                // address.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    prefix = linkProperties.getNat64Prefix();
                }
                if (prefix != null) {
                    return prefix.getAddress();
                }
                return null;
            }
        };
        // 请求状态机相关配置信息
        ProbeRequest probeRequest = new ProbeRequest();
        probeRequest.setHost("ibt_netwrok_state_machine_enable");
        probeRequest.setPolicy(new StateMachineReporter() {
            @Override
            public void onDebug(@NonNull String key, @NonNull Map<String, ?> attrs) {
                // Each report opens a new span named network_state_machine and logs at the
                // matching level. The raw Map cast only drops the wildcard generic type.
                TraceFactory.newSpan("network_state_machine").logLowPriority(key, (Map) attrs);
            }

            @Override
            public void onInfo(@NonNull String key, @NonNull Map<String, ?> attrs) {
                TraceFactory.newSpan("network_state_machine").logMediumPriority(key, (Map) attrs);
            }

            @Override
            public void onError(@NonNull String key, @NonNull Map<String, ?> attrs) {
                TraceFactory.newSpan("network_state_machine").logHighPriority(key, (Map) attrs);
            }
        });
        dnsResult.stateInfo = probeRequest;

        // The optimisation config is loaded before the DNS manager starts. Its flags are checked
        // only once init has returned.
        HttpOptimizeConfig.getInstance().load();
        //didihttpdns初始化
        final HttpDnsManager dnsManager = HttpDnsManager.getInstance();
        // getCountryCode2 is evaluated once here. A custom country code set later does not change
        // the country the MultiCloudInterceptorGetter was built with.
        dnsManager.init(
                host.getApplication(),
                dnsResult,
                new SecurityToken() {
                },
                new SignInterceptorGetter(),
                new MultiCloudInterceptorGetter(getCountryCode2())
        );
        if (HttpOptimizeConfig.getInstance().isOptimizeEnabled()) {
            HttpOptimizer.getInstance().start();
            // Preloading needs both flags. With optimisation off, the preload flag is never
            // consulted.
            if (HttpOptimizeConfig.getInstance().isPreloadEnabled()) {
                HttpPreloader.getInstance().preload();
            }
        }

    }


    /**
     * 通过已注册的转换器包装SignInterceptor，找不到时使用直接放行的拦截器
     */
    private static class SignInterceptorGetter implements InterceptorProvider {
        final ServiceLoader<Converter> interceptorSpi = ServiceLoader.create(Converter.class);

        /**
         * The anonymous converter only serves to capture the generic type
         * Converter<RpcInterceptor<HttpRequest, HttpResponse>, Interceptor> for TypeResolver. The
         * resolved Type is then compared with each loaded converter's getSourceType.
         */
        final Type interceptorType = TypeResolver.resolveType(new Converter<RpcInterceptor<HttpRequest, HttpResponse>, Interceptor>() {
            @Override
            public Interceptor convert(RpcInterceptor<HttpRequest, HttpResponse> source,
                                     Object... args) {
                return null;
            }
        });

        /**
         * This is the fallback when no converter matches. It forwards each request unchanged,
         * without the SignInterceptor applied.
         */
        final Interceptor passThroughInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };

        @Override
        public Interceptor createInterceptor(OkHttpClient appContext) {
            // The first converter whose source type equals interceptorType and whose target is
            // Interceptor wins. Each call gets a new SignInterceptor, with the client passed as
            // the extra argument.
            for (Converter spi : interceptorSpi){
                spi.toString();
                if (interceptorType.equals(spi.getSourceType()) && Interceptor.class.equals(spi.getTargetType())) {
                    return (Interceptor) spi.convert(new SignInterceptor(), appContext);
                }
            }
            return passThroughInterceptor;
        }
    }
}
