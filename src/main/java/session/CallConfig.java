/*
 * Holds tuning values for a call SDK: audio processing switches, start bitrate, ICE timeout,
 * reconnect limit, two thresholds and the server path. Each instance starts from the field
 * defaults. load() builds a fresh instance and overwrites those defaults from a remote
 * configuration named drtc_sdk_conf_android. SvrUrlBuilder and SessionParams call load() each time
 * they build a URL, so the path is re-read for every URL.
 */
package session;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

public class CallConfig {
    private boolean supportHighPass = true;
    private boolean supportAudioGain = false;
    private boolean supportNoiseSupp = true;
    private boolean mobileMinResample = true;
    private boolean supportReconnect = true;
    private int startBitrate = 20000;
    private int reconnectLimit = 3;
    private int iceTimeout = 2000;
    private double rmsThreshold = 1.0D;
    private int consecutiveThreshold = 500;
    private String domainPath = "/janus";

    public String getDomainPath() {
        return this.domainPath;
    }

    public int getIceTimeout() {
        return this.iceTimeout;
    }

    public int getReconnectLimit() {
        return this.reconnectLimit;
    }

    public int getStartBitrate() {
        return this.startBitrate;
    }

    public boolean isSupportAudioGain() {
        return this.supportAudioGain;
    }

    public boolean isSupportHighPass() {
        return this.supportHighPass;
    }

    public boolean isMobileMinResample() {
        return this.mobileMinResample;
    }

    public boolean isSupportNoiseSupp() {
        return this.supportNoiseSupp;
    }

    public boolean isSupportReconnect() {
        return this.supportReconnect;
    }

    public static CallConfig load() {
        CallConfig conf = new CallConfig();

        try{
            k toggle = a_2.f("drtc_sdk_conf_android");
            // The remote values are read only when a() on the fetched entry returns true;
            // otherwise every field keeps its default.
            if (toggle.a()) {
                i params = toggle.c();
                // Each flag goes through String.valueOf and Boolean.parseBoolean, so only a
                // case-insensitive "true" sets it; "1", "yes" or a null value (which becomes
                // "null") all give false.
                conf.supportHighPass = Boolean.parseBoolean(String.valueOf(params.d("drtc_sdk_support_high_pass", "true")));
                conf.supportAudioGain = Boolean.parseBoolean(String.valueOf(params.d("drtc_sdk_support_audio_gain", "false")));
                conf.supportNoiseSupp = Boolean.parseBoolean(String.valueOf(params.d("drtc_sdk_support_noise_supp", "true")));
                conf.mobileMinResample = Boolean.parseBoolean(String.valueOf(params.d("drtc_sdk_mobile_min_resample", "true")));
                conf.supportReconnect = Boolean.parseBoolean(String.valueOf(params.d("drtc_sdk_support_reconnect", "true")));
                conf.startBitrate = params.h("drtc_sdk_start_bitrate", 20000);
                conf.iceTimeout = params.h("drtc_sdk_ice_timeout", 2000);
                conf.reconnectLimit = params.h("drtc_sdk_reconnect_limit", 3);
                conf.rmsThreshold = params.g("drtc_sdk_rms_threshold", 5.0D);
                conf.consecutiveThreshold = params.h("drtc_sdk_consecutive_threshold", 500);
                conf.domainPath = params.d("drtc_sdk_domain_path", "/janus");
            }
        }catch(Throwable e){}

        return conf;
    }
}
