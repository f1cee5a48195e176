/*
 * Reads wallet switches and their parameters from Apollo. getStatus says whether a switch is on;
 * getParam reads a parameter of the switch's experiment whatever its state; getParamByStatus
 * reads it only while the switch is on, and otherwise gives the default. The named helpers read
 * the switches that the wallet home, the survey dialog and the marketing scene use.
 */
package com.didi.payment.base.utils

import com.didichuxing.apollo.sdk.ApolloClient

object WalletApolloUtil {

    @JvmStatic
    fun getStatus(name: String): Boolean = ApolloClient.getToggle(name, false).allow()

    @JvmStatic
    fun <T> getParam(name: String, key: String, defaultValue: T): T? =
        ApolloClient.getToggle(name, false).experiment.getParam(key, defaultValue)

    @JvmStatic
    fun <T> getParamByStatus(name: String, key: String, defaultValue: T): T? {
        val toggle = ApolloClient.getToggle(name, false)
        return if (toggle.allow()) toggle.experiment.getParam(key, defaultValue) else defaultValue
    }

    /** Whether the wallet home uses the adjusted threshold for pulling up login automatically. */
    @JvmStatic
    fun getHomeThresholdAdjust(): Boolean = getStatus("fin_wallet_home_threshold_adjust")

    /** Whether the new survey dialog is shown. */
    @JvmStatic
    fun getNewSurveyDialog(): Boolean = getStatus("fin_new_survey_dialog")

    /** Whether the marketing scene ids of the simulation environment are used. */
    @JvmStatic
    fun getSimEnvSceneId(): Boolean = getStatus("fin_sim_env_scene_id")
}
