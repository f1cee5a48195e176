/*
 * Posts a change to the combined payment setting. The constructor builds an implementation of
 * CombinePaymentApi through l and d, passing a base URL. setCombinePaymentStatus then takes the
 * common HTTP base parameters, adds the requested flag and hands them to postPaymentStatus. The
 * outcome goes to the caller's callback, whose parameter is marked with ThreadType.MAIN.
 */
package cashier;

import android.content.Context;

import com.didi.global.fintech.cashier.base.net.CashierBaseResp;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.k;
import com.didichuxing.foundation.rpc.l;

import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor;

import java.util.HashMap;
import java.util.Map;

import pj.e_2;
import pj.f_2;
import pj.h_2;
import pj.j;

public class CombinePaymentClient {

    private final Context context;
    private final CombinePaymentApi api;

    public CombinePaymentClient(Context context) {
        this.context = context;
        // The API object is created once here and reused by every setCombinePaymentStatus call on
        // this client.
        this.api = new l(context).d(CombinePaymentApi.class, System.getProperty("fleet.server", "https://pay.example"));
    }

    private HashMap<String, Object> getBaseParams(Context context) {
        return PayBaseParamUtil.getHttpBaseParams(context);
    }

    public void setCombinePaymentStatus(boolean enable, k.a_2<CashierBaseResp> callback) {
        HashMap<String, Object> params = getBaseParams(context);
        // The flag is stored under "enable" next to the base parameters; by Map.put rules any
        // "enable" entry already in the base map is replaced.
        params.put("enable", enable);
        api.postPaymentStatus(params, callback);
    }

    //全球站合并支付状态修改
    @pj.l(connectTimeout = 30000L)
    @e_2(CashierCommonInterceptor.class)
    interface CombinePaymentApi extends k {
        @f_2("/web_wallet/international/internal/pay/setCombinePaymentStatus")
        @pj.b_2(com.didichuxing.foundation.gson.a_2.class)
        @j(com.didichuxing.foundation.gson.c_2.class)
        @oj.e_2
        Object postPaymentStatus(@h_2("") Map<String, Object> params, @pj.k(ThreadType.MAIN) k.a_2<CashierBaseResp> callback);
    }
}
