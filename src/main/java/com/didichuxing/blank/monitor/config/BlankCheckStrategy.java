/*
 * Carries the settings for blank-screen checks: a list of execution strategy integers, a blank
 * rate, and horizontal and vertical sample rates. Values are gathered through the Builder, whose
 * setters check their input and log any rejected value. build then copies every field into a new
 * instance that exposes only getters.
 */
package com.didichuxing.blank.monitor.config;

import java.util.ArrayList;
import logging.Loggers;

public class BlankCheckStrategy {

    private ArrayList<Integer> execStrategy;

    private double blankRate = 1.0;

    private double hSampleRate = 0;

    private double vSampleRate = 0;

    public static final class Builder {
        private ArrayList<Integer> execStrategy;

        private double blankRate = 1.0;

        private double hSampleRate;

        private double vSampleRate;

        public Builder execStrategy(ArrayList<Integer> execStrategy) {
            this.execStrategy = execStrategy;
            return this;
        }

        /**
         * Only values above 1.0 are rejected, so zero or negative rates are kept. A rejected call
         * leaves the previous value, which is 1.0 if none was set.
         */
        public Builder blankRate(double blankRate) {
            if (blankRate > 1.0) {
                Loggers.logger.log("BMCheckStrategy",
                        "白屏检测 rate配置" + blankRate + ">1, 配置非法不生效");
                return this;
            }
            this.blankRate = blankRate;
            return this;
        }

        /**
         * Accepts the range (0, 1]: for example 0.5 is stored, while 0.0 or 1.2 is logged and
         * ignored.
         */
        public Builder hSampleRate(double hSampleRate) {
            if (hSampleRate > 1.0 || hSampleRate <= 0.0) {
                Loggers.logger.log("BMCheckStrategy",
                        "白屏检测 hSampleRate 配置 非法，不生效");
                return this;
            }
            this.hSampleRate = hSampleRate;
            return this;
        }

        /**
         * Uses the same range check as hSampleRate.
         */
        public Builder vSampleRate(double vSampleRate) {
            if (vSampleRate > 1.0 || vSampleRate <= 0.0) {
                Loggers.logger.log("BMCheckStrategy",
                        "白屏检测 vSampleRate 配置 非法，不生效");
                return this;
            }
            this.vSampleRate = vSampleRate;
            return this;
        }

        /**
         * Copies every builder field, so a sample rate that was never set, or only rejected, ends
         * up 0.0 here, while blankRate defaults to 1.0. The list is passed by reference,
         * not copied.
         */
        public BlankCheckStrategy build() {
            BlankCheckStrategy blankCheckStrategy = new BlankCheckStrategy();
            blankCheckStrategy.blankRate = this.blankRate;
            blankCheckStrategy.execStrategy = this.execStrategy;
            blankCheckStrategy.vSampleRate = this.vSampleRate;
            blankCheckStrategy.hSampleRate = this.hSampleRate;
            return blankCheckStrategy;
        }
    }

    private BlankCheckStrategy() {
    }

    public double getBlankRate() {
        return blankRate;
    }

    public ArrayList<Integer> getExecStrategy() {
        return execStrategy;
    }

    public double getHSampleRate() {
        return hSampleRate;
    }

    public double getVSampleRate() {
        return vSampleRate;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("" +
                "BMCheckStrategy{" +
                "mExecStrategy=" + execStrategy +
                ", mBlankRate=" + blankRate +
                ", mHSampleRate=" + hSampleRate +
                ", mVSampleRate=" + vSampleRate +
                '}');
        return sb.toString();
    }
}
