/*
 * The privacy SDK's yes/no feature switches, one method per switch. The host supplies them through
 * a SwitchProvider; without one, PrivacySdk.init builds a fallback from constants and
 * SwitchDefaults.
 */
package com.didiglobal.privacysdk;

public interface FeatureSwitches {
    boolean isSwitchA();

    boolean isSwitchB();

    boolean isSwitchC();

    boolean isSwitchD();

    boolean isSwitchE();

    boolean isSwitchF();

    boolean isSwitchG();

    boolean isSwitchH();

    boolean isSwitchI();

    boolean isSwitchJ();

    boolean isSwitchK();

    boolean isSwitchL();

    boolean isSwitchM();

    boolean isSwitchN();

    boolean isSwitchO();

    boolean isSwitchP();

    boolean isSwitchQ();

    boolean isSwitchR();

    boolean isSwitchS();

    boolean isSwitchT();

    boolean isSwitchU();
}
