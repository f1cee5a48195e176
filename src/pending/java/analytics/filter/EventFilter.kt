/*
 * Just before events are reported, removes configured parameters from events and drops whole
 * events that the fetched app settings mark as deprecated. enable turns filtering on and loads the
 * rules from the settings JSON. stripDeprecatedParams and filterDeprecatedEvents do nothing until
 * enable has run. Every entry point first checks CrashShieldHandler and sends any throwable to it,
 * so errors do not reach the caller.
 */
package analytics.filter

import androidx.annotation.RestrictTo
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.w0_2
import com.facebook.u_2
import org.json.JSONObject

/**
 * EventFilter 根据配置，在事件上报前的最后关头动态修改事件内容
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object EventFilter {
    class DeprecatedEventRule(
        val eventName: String, var deprecateParams: List<String>
    )

    /**
     * This is set before loadRules runs. If loading finds no settings or fails, filtering stays on
     * and uses whatever rules and deprecated events were loaded earlier.
     */
    private var enabled = false
    private val rules: MutableList<DeprecatedEventRule> = mutableListOf()
    private val deprecatedEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun enable() {
        if (CrashShieldHandler.isObjectCrashing(EventFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadRules()
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, EventFilter::class.java)
        }
    }

    @Synchronized
    private fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val settings = FetchedAppSettingsManager.queryAppSettings(u_2.m(), false) ?: return
            val rulesFromString = settings.n()
            // Null or empty rule text leaves both collections as they were. Only rules is cleared
            // on a reload; deprecatedEvents keeps names from earlier loads and only grows.
            if (rulesFromString != null && rulesFromString.isNotEmpty()) {
                val settingsJSON = JSONObject(rulesFromString)
                rules.clear()
                val keys = settingsJSON.keys()
                while (keys.hasNext()) {
                    val eventName = keys.next()
                    // If the value is not a JSON object, this throws JSONException. The empty
                    // Exception catch swallows it, and the load ends with only the rules added so
                    // far.
                    val ruleJSON = settingsJSON.getJSONObject(eventName) ?: continue
                    // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                    // puts a into deprecatedEvents and adds a rule that removes x from event b.
                    if (ruleJSON.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                        continue
                    }
                    val deprecatedParamsJSON = ruleJSON.optJSONArray("deprecated_param")
                    val deprecatedParams = mutableListOf<String>()
                    val rule = DeprecatedEventRule(eventName, deprecatedParams)
                    deprecatedParamsJSON?.let {
                        rule.deprecateParams = w0_2.n(deprecatedParamsJSON)
                    }
                    rules.add(rule)
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun stripDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(EventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // The keys are copied first because removing entries from the map while looping over
            // its own key set would throw ConcurrentModificationException.
            val paramKeys: List<String> = ArrayList(parameters.keys)

            // Loops over a snapshot, because loadRules can clear and refill rules. Every rule with
            // a matching event name applies, not just the first.
            val safeRules = ArrayList(rules)
            for (rule in safeRules) {
                if (rule.eventName != eventName) {
                    continue
                }

                for (param in paramKeys) {
                    if (rule.deprecateParams.contains(param)) {
                        parameters.remove(param)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, EventFilter::class.java)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(EventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            val iterator = events.iterator()

            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, EventFilter::class.java)
        }
    }
}
