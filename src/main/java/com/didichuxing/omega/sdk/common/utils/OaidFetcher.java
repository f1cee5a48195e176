/*
 * Obtains device advertising identifiers through the MdidSdk: fetchOaid starts the SDK with this
 * object as listener, and the SDK then calls onSupport, which packs the OAID, VAID and AAID into a
 * JSONObject for the OaidCallback.
 */
package com.didichuxing.omega.sdk.common.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidFetcher implements IIdentifierListener {

    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void fetchOaid(Context context) {
        try {
            long t1 = System.currentTimeMillis();
            // Any throwable from SDK start-up is swallowed, so the callback may simply never fire.
            int result = initSdk(context);
            long cost = (System.currentTimeMillis() - t1);
        } catch (Throwable e) {
        }
    }


    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            return;
        }
        try {
            String oaid = idSupplier.getOAID();
            String vaid = idSupplier.getVAID();
            String aaid = idSupplier.getAAID();
            JSONObject obj = new JSONObject();
            try {
                // With org.json, a null identifier removes the key rather than storing null, so
                // absent IDs are missing from the object.
                obj.put("OAID", oaid);
                obj.put("VAID", vaid);
                obj.put("AAID", aaid);
            } catch (JSONException e) {
            }
            if (callback != null) {
                callback.onResult(obj);
            }

        } catch (Throwable e) {

        }
    }

    public interface OaidCallback {
        void onResult(@NonNull JSONObject obj);
    }
}
