/*
 * Records a driver's temporary car swap requested by a hybrid page. It writes the chosen plate and
 * reset counters into a key-value store named PREF_SWAP_CAR_NAME followed by the session's update
 * time.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.text.TextUtils;

import app.facade.SessionInfoProxy;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.storage.StorageFactory;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import org.json.JSONObject;

/**
 * 临时换车业务相关服务
 */

public class SwapCarModule extends AbstractHybridModule {

    /**司机修改车辆的时间*/
    public static final String PREF_CHANGE_CAR_TIME = "change_car_time";
    /**
     * 开始时间
     */
    public static final String PREF_START_ON_CAR_TIME = "start_time";
    /**临时换车 默认车牌号*/
    public static final String PREF_SWAP_CAR_DEF_CAR_NO = "def_car_no";
    /**临时换车的弹窗方式*/
    public static final String PREF_SHOW_DIALOG_MODE = "show_dialog_mode";
    /**临时换车计数*/
    public static final String PREF_SWAP_CAR_REG_COUNT = "reg_count";

    public static final String PREF_SWAP_CAR_NAME = "pref_swap_car_name";

    public SwapCarModule(HybridableContainer container) {
        super(container);
    }

    /**
     * A null payload or an empty key returns early and leaves the store untouched. The callback is
     * never invoked in any case.
     */
    @JsMethod({"changeUserCar"})
    public void swapDefaultCar(JSONObject jsonObject, JsCallback callBack) {

        if (jsonObject == null) {
            return;
        }

        String licenseNumber = jsonObject.optString("key");


        if (TextUtils.isEmpty(licenseNumber)) {
            return;
        }

        // The store name ends with getUpdateTime(), so each update-time value gets its own store.
        // All five keys are written in one chain: the change time comes from NTP time, start time
        // and register count are reset to 0, dialog mode is set to false, and the plate is taken
        // from key.
        StorageFactory.create(PREF_SWAP_CAR_NAME + SessionInfoProxy.getInstance().getUpdateTime())
                .setLong(PREF_CHANGE_CAR_TIME, TimeUtils.getNtpTime())
                .setLong(PREF_START_ON_CAR_TIME, 0L)
                .setString(PREF_SWAP_CAR_DEF_CAR_NO, licenseNumber)
                .setBoolean(PREF_SHOW_DIALOG_MODE, false)
                .setInt(PREF_SWAP_CAR_REG_COUNT, 0)
                .apply(null);


    }

}
