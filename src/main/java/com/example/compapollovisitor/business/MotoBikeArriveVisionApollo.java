/*
 * Answers whether a motorbike driver's map zooms in on arrival, using only whether the remote key
 * is allowed; no parameters are read. The instance is created, and init is called, once under
 * double-checked locking.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

/**
 * 摩托车司机到终点时是否放大地图(大Vision)
 *
 */
public class MotoBikeArriveVisionApollo extends BaseApollo {

    private static final String TAG = "MotoBikeArriveVisionApollo";

    public static MotoBikeArriveVisionApollo getInstance() {
        if (instance == null) {
            synchronized(MotoBikeArriveVisionApollo.class) {
                if (instance == null) {
                    MotoBikeArriveVisionApollo created = new MotoBikeArriveVisionApollo();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    public boolean enabled() {
        // Delegates to allow from BaseApollo, and because initParams is empty, nothing else in
        // this class affects the answer.
        return allow();
    }

    private static volatile MotoBikeArriveVisionApollo instance = null;

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected String getKey() {
        return "global_driver_moto_arrive_vision_toggle";
    }

    @Override
    protected void initParams(@NonNull i params) {
    }
}
