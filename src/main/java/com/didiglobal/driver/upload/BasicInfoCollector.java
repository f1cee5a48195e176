/*
 * Builds and sends the dLogCollection request, which carries the driver's phone, device
 * identifiers, network details and screen size. collect returns without sending, and without
 * calling the callback, when the driver is not logged in. The ThreadType given at construction
 * decides which thread the network layer uses. The public constructor picks MAIN, while the
 * package-private one lets same-package code choose.
 */
package com.didiglobal.driver.upload;

import android.os.Build;

import androidx.annotation.NonNull;

import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.AppNetInfo;
import com.didichuxing.driver.sdk.util.DeviceUtils;
import com.didichuxing.driver.sdk.util.NetworkUtils;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.util.CarrierUtils;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.NetRequest;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.tnet.TheOneNetProxy;
import com.garvidor.didi.util.DensityUtils;

import java.util.Map;

public class BasicInfoCollector {
    private final ThreadType threadType;

    BasicInfoCollector(ThreadType threadType) {
        this.threadType = threadType;
    }

    public BasicInfoCollector() {
        this(ThreadType.MAIN);
    }

    public void collect(@NonNull Map<String, String> extraParams, ResponseCallback<NBaseResponse> callback) {
        String driverPhone = SessionInfoProxy.getInstance().getPhone();
        // The phone is read before the login check so the log line can include it. When nobody is
        // logged in nothing is sent and the callback never fires, so a caller waiting on it gets
        // no answer.
        if (!LoginLifecycleProxy.getInstance().isLogin()) {
            DriverLogger.getInstance().debug("doCollectBasicInfo error " + driverPhone);
            return;
        }
        DriverApplication context = DriverApplication.getInstance();

        // Every value is read from the device and network helpers at call time; rom and ac are
        // sent as empty strings.
        NetRequest request = new NetRequest.NetRequestBuilder()
                .setApiName("dLogCollection")
                .setThreadType(threadType)
                .putParam("phone", driverPhone)
                .putParam("user_type", 1)
                .putParam("ostype", 2)
                .putParam("ip", NetworkUtils.getIp(context))
                .putParam("net_type", NetworkUtils.getNetType(context))
                .putParam("carriers", CarrierUtils.getCarrierName(context))
                .putParam("imei", DeviceUtils.getImei(context))
                .putParam("imsi", DeviceUtils.getImsi(context))
                .putParam("model", DeviceUtils.getModel())
                .putParam("brand", Build.MANUFACTURER)
                .putParam("screen_size", DensityUtils.getScreenSize())
                .putParam("rom", "")
                .putParam("ac", "")
                .putParam("afn", AppNetInfo.getAfn())
                .putParam("apn", AppNetInfo.getApn())
                .build();

        TheOneNetProxy.getInstance().send(request, callback);
    }
}
