/*
 * Maps a numeric pay channel to a new PayMethod implementation. Callers either pass a
 * PayParamObject, whose channel is derived from its pay-type fields, or pass the channel number
 * directly. The lookup is a fixed switch and holds no state. Every call builds a fresh instance,
 * and any unknown channel falls back to InnerPayMethod.
 */
package com.didi.unifiedPay.sdk;

import com.didi.unifiedPay.sdk.baloto.BalotoPay;
import com.didi.unifiedPay.sdk.baloto.FastBalotoPay;
import com.didi.unifiedPay.sdk.banktransaction.BankTransactionMethod;
import com.didi.unifiedPay.sdk.boleto.BoletoPay;
import com.didi.unifiedPay.sdk.change.ChangePayMethod;
import com.didi.unifiedPay.sdk.efecty.EfectyPay;
import com.didi.unifiedPay.sdk.fawry.FawryPay;
import com.didi.unifiedPay.sdk.internal.InnerPayMethod;
import com.didi.unifiedPay.sdk.internal.PayMethod;
import com.didi.unifiedPay.sdk.model.PayParamObject;
import com.didi.unifiedPay.sdk.nexttrip.NextTripPayMethod;
import com.didi.unifiedPay.sdk.nineninepay.NineNinePay;
import com.didi.unifiedPay.sdk.nupay.NuPayMethod;
import com.didi.unifiedPay.sdk.oxxo.OxxoPay;
import com.didi.unifiedPay.sdk.pagofacil.PagoFacilMethod;
import com.didi.unifiedPay.sdk.paypal.PaypalMethod;
import com.didi.unifiedPay.sdk.paypay.PaypayPayMethod;
import com.didi.unifiedPay.sdk.pix.PixPayMethod;
import com.didi.unifiedPay.sdk.rapipago.RapipagoMethod;
import com.didi.unifiedPay.sdk.servipag.ServiPagPay;
import com.didi.unifiedPay.sdk.sofi.SofiMethod;
import com.didi.unifiedPay.sdk.spei.SpeiMethod;
import com.didi.unifiedPay.sdk.visa.VisaPayMethod;

public class PayMethodFactory {
    /**
     * 根据 支付信息对象获取对应的第三方支付实现
     */
    public static PayMethod getMethod(PayParamObject object) {
        // thirdPayType takes priority, and platformPayType is used only when thirdPayType is 0 or
        // negative. For example, thirdPayType 0 with platformPayType 212 gives 212 and so
        // PixPayMethod. If both are 0 or less, the channel is 0 and the default branch applies. A
        // null object throws NullPointerException here.
        int channelId = object.thirdPayType > 0 ? object.thirdPayType : (object.platformPayType > 0 ? object.platformPayType : 0);
        return getMethod(channelId);
    }

    /**
     * 根据 支付渠道获取对应的第三方支付实现
     */
    public static PayMethod getMethod(int channelId) {
        // Each call returns a new object, so callers do not share state between payments.
        switch (channelId) {
            case 180: {
                return new ChangePayMethod();
            }
            case 190: {
                // 九九支付
                return new NineNinePay();
            }
            case 178: {
                // 波里多支付
                return new BoletoPay();
            }
            case 201: {
                // 巴洛多支付
                return new BalotoPay();
            }
            case 214: {
                // 快速巴洛多支付
                return new FastBalotoPay();
            }
            case 202: {
                // 艾菲提支付
                return new EfectyPay();
            }
            case 200: {
                // ServiPag
                return new ServiPagPay();
            }
            case 203: {
                // RapiPago
                return new RapipagoMethod();
            }
            case 204: {
                // Pago Facil
                return new PagoFacilMethod();
            }
            case 175: {
                // OXXO
                return new OxxoPay();
            }
            case 205: {
                // Banktransaction
                return new BankTransactionMethod();
            }
            case 150:
                // VISA visa
                return new VisaPayMethod<>();
            // Channels 152 and 183 both resolve to the same PayPal implementation.
            case 152:
            case 183:
                // PayPal
                return new PaypalMethod();
            case 182:
                // PayPay
                return new PaypayPayMethod<>();
            case 219:
                //SoFi
                return new SofiMethod();
            // These four channels need no dedicated class and share CommonPayMethod, which only
            // checks the result type and starts result polling.
            case 223:
            case 245:
            case 265:
            case 278:
                return new CommonPayMethod();
            case 212: {
                // pix
                return new PixPayMethod();
            }
            case 215: {
                // SPEI
                return new SpeiMethod();
            }
            case 213: {
                // Fawry
                return new FawryPay();
            }
            case 2005: {
                // NextTripPay
                return new NextTripPayMethod();
            }
            case 229: {
                //nubank
                return new NuPayMethod();
            }
            // Any channel not listed, including 0 from the overload above, gets the
            // general-purpose InnerPayMethod, so this method never returns null.
            default:
                // 支付实现采用万能模版
                return new InnerPayMethod();
        }
    }
}
