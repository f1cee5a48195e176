/*
 * Wraps a login-with-verify call as a Kotlin Function1. The constructor captures the service, the
 * scene and business codes, device, user and client details, and a crypto value. invoke forwards
 * all of them plus its argument to MembershipRpcService.postLoginWithVerify and returns that
 * call's result. Every invocation reuses the same captured values, so one instance passes the same
 * nonce and timestamp each time it runs.
 */
package com.didi.global.fintech.membership.net;

import com.didi.global.fintech.membership.vm.BiometricVM;
import com.didichuxing.foundation.rpc.k;

import kotlin.jvm.functions.Function1;

public final class BiometricRequestInvoker implements Function1 {
    public final MembershipRpcService request;
    public final Integer sceneCode;
    public final int bizType;
    public final String token;
    public final String deviceId;
    public final int platform;
    public final String appVersion;
    public final String userId;
    public final String phone;
    public final String nonce;
    public final String timestamp;
    public final int clientType;
    public final String language;
    public final String channel;
    public final String extraA;
    public final String extraB;
    public final k.a_2 crypto;

    public BiometricRequestInvoker(MembershipRpcService request, Integer sceneCode, int bizType, String token, String deviceId, int platform, String appVersion, String userId, String phone, String nonce, String timestamp, int clientType, String language, String channel, String extraA, String extraB, k.a_2 crypto) {
        this.request = request;
        this.sceneCode = sceneCode;
        this.bizType = bizType;
        this.token = token;
        this.deviceId = deviceId;
        this.platform = platform;
        this.appVersion = appVersion;
        this.userId = userId;
        this.phone = phone;
        this.nonce = nonce;
        this.timestamp = timestamp;
        this.clientType = clientType;
        this.language = language;
        this.channel = channel;
        this.extraA = extraA;
        this.extraB = extraB;
        this.crypto = crypto;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to BiometricVM.BiometricResult, so any other type throws
        // ClassCastException, while null passes the cast.
        MembershipRpcService.postLoginWithVerify(this.request, this.sceneCode, this.bizType, this.token, this.deviceId, this.platform, this.appVersion, this.userId, this.phone, this.nonce, this.timestamp, this.clientType, this.language, this.channel, this.extraA, this.extraB, this.crypto, ((BiometricVM.BiometricResult) p1));
        return kotlin.Unit.INSTANCE;
    }
}
