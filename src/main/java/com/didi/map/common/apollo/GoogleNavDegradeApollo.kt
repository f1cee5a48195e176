/*
 * Holds the set of device models named in the "models" parameter of a remote-config experiment,
 * parsed from a JSON string array and lower-cased so callers can compare against a lower-cased
 * model name.
 */
package com.didi.map.common.apollo

import com.didi.common.map.util.DLog
import com.didichuxing.apollo.sdk.ApolloParams
import com.example.compapollovisitor.BaseApollo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashSet
import java.util.Locale

internal object GoogleNavDegradeApollo : BaseApollo() {
    @JvmField
    val instance: GoogleNavDegradeApollo = this

    /**
     * Starts empty, so no model counts as degraded until a parse succeeds. Each successful parse
     * replaces the whole set.
     */
    private var degradedModels: HashSet<String> = hashSetOf()

    /**
     * Returns the live field rather than a copy.
     */
    fun getDegradedModels(): HashSet<String> {
        return degradedModels
    }

    override fun reAllow(): Boolean = false

    override fun getKey(): String = "global_map_driver_navlist_gnav_degrade"

    override fun initParams(experiment: ApolloParams) {
        val models = experiment.getParam("models", "") ?: ""
        try {
            // Device models are matched case-insensitively, so store them lower-cased
            degradedModels =
                Gson().fromJson<HashSet<String>>(models, object : TypeToken<HashSet<String?>?>() {}.type)
                    .map {
                        it.lowercase(Locale.ROOT)
                    }
                    .toHashSet()
        } catch (e: Exception) {
            // On any parse failure the previously held set stays unchanged and only a debug line
            // is logged.
            DLog.d("GoogleNavDegradeApollo", "Failed to parse device JSON：${models}")
        }

    }

    init {
        init()
    }
}
