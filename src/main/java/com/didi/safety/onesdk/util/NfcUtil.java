package com.didi.safety.onesdk.util;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * NFC 工具类。
 */
public class NfcUtil {

    private static volatile Boolean nfcSupported;

    /**
     * 当前设备是否支持 NFC。
     *
     * @param context 任意可用 Context
     * @return {@code true} 表示 {@link NfcAdapter} 可用
     */
    public static boolean isNfcSupported(Context context) {
        if (nfcSupported == null) {
            synchronized (NfcUtil.class) {
                if (nfcSupported == null) {
                    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
                    nfcSupported = (adapter != null);
                }
            }
        }
        return nfcSupported;
    }
}
