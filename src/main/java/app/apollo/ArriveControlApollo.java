/*
 * Lazily creates one shared settings object for the key global_map_arrive_control_ab. Only
 * initParams turns enabled on and reads arriveEda, so until it runs they stay false and 40.
 */
package app.apollo;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;

public class ArriveControlApollo extends BaseApollo {

    private int arriveEda = 40;

    private boolean enabled;

    private static ArriveControlApollo instance;

    private ArriveControlApollo() {

    }

    public static ArriveControlApollo getInstance() {
        if (null == instance) {
            instance = new ArriveControlApollo();
            // Creation is not synchronized, and init is called only when the instance is first
            // created, so an instance made while the alternate map flag is set is never
            // initialised from here.
            if (!Flags.isAlternateMap()) {
                instance.init();
            }
        }

        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected String getKey() {
        return "global_map_arrive_control_ab";
    }

    public int getArriveEda() {
        return arriveEda;
    }


    @Override
    protected void initParams(@NonNull i params) {
        enabled = true;
        arriveEda = params.b("arrive_eda", 40).intValue();
    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
