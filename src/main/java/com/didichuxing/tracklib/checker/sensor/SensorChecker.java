/*
 * Base of the risk checks fed with sensor frames (and the fixes that tag them). It keeps the
 * configuration and says the check is enabled while the configuration enables its ConfigType; a
 * subject arrives through onData and is handed to onUpdate. Judgements are posted to, and found
 * risks reported through, the TrackingContext the check was made with.
 */
package com.didichuxing.tracklib.checker.sensor;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.checker.RiskChecker;

import java.util.List;

import runtime.TrackingContext;

public abstract class SensorChecker implements RiskChecker<Object> {

    protected final TrackingContext context;

    protected CheckerConfig config;

    protected SensorChecker(TrackingContext context) {
        this.context = context;
    }

    @NonNull
    protected abstract ConfigType getConfigType();

    public abstract void onUpdate(@NonNull Object data);

    public int getPriority() {
        return 0;
    }

    @Override
    public void setConfig(CheckerConfig config) {
        this.config = config;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onData(@NonNull Object subject) {
        onUpdate(subject);
    }

    @Override
    public boolean isEnabled() {
        return config != null && config.isEnabled(getConfigType());
    }

    @Override
    public boolean acceptsType(int type) {
        return (type & getType()) != 0;
    }

    @Override
    public int getLevel() {
        return getPriority();
    }

    protected void post(Runnable task) {
        if (context != null) {
            context.post(task);
        }
    }

    protected void report(RiskBehavior riskBehavior, long time, List<?> samples) {
        if (context != null) {
            context.report(riskBehavior, time, samples);
        }
    }
}
