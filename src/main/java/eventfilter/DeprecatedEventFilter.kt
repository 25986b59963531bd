/*
 * Drops analytics events whose names the fetched app settings mark as deprecated.
 * loadDeprecatedEventConfig parses the restrictive data setting JSON, keyed by event name, into a
 * set of deprecated event names and a list of per-event deprecated parameter configs, and then
 * turns filtering on. filterDeprecatedEvents then removes matching events from the caller's list
 * in place. Until a load succeeds with non-empty rules, filtering does nothing. Both methods
 * return early while CrashShieldHandler flags the object, and both hand throwables to it.
 */
package eventfilter

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.AppEvent
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventFilter {
    private var enabled = false
    private val deprecatedEventConfigs = ArrayList<DeprecatedEventConfig>()
    /**
     * Never cleared, so names from earlier loads stay filtered after a reload.
     */
    private val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>?) {
        // Returns at once when CrashShieldHandler.b flags this class; any throwable goes to CrashShieldHandler.a instead of
        // propagating.
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // For events [A, B, A] and names {A}, the list becomes [B].
            val iterator = events!!.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEventNames.contains(iterator.next().name)) {
                    iterator.remove()
                }
            }
            return
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, DeprecatedEventFilter::class.java)
            return
        }
    }

    @Synchronized
    fun loadDeprecatedEventConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val sdkConfig = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (sdkConfig != null) {
                val rawAAMRules = sdkConfig.restrictiveDataSetting
                // A missing or empty setting leaves the earlier state, including enabled,
                // unchanged.
                if (rawAAMRules != null && rawAAMRules.length > 0) {
                    val rulesFromJson = JSONObject(rawAAMRules)
                    deprecatedEventConfigs.clear()
                    val keys = rulesFromJson.keys()
                    while (keys.hasNext()) {
                        val eventName = keys.next()
                        // Throws JSONException when a value is not an object, which ends the parse
                        // with enabled unchanged and the config list partly rebuilt.
                        val eventObject = rulesFromJson.getJSONObject(eventName)
                        if (eventObject != null) {
                            // A missing flag reads as false, so the event gets a parameter config
                            // instead.
                            val isDeprecatedEvent = eventObject.optBoolean("is_deprecated_event")
                            if (isDeprecatedEvent) {
                                deprecatedEventNames.add(eventName)
                            } else {
                                val deprecatedParams: JSONArray? =
                                    eventObject.optJSONArray("deprecated_param")
                                val validDeprecatedParamsList = ArrayList<String>()
                                val deprecatedEventConfig = DeprecatedEventConfig()
                                deprecatedEventConfig.eventName = eventName
                                // Stays an empty list when deprecated_param is absent or not an
                                // array.
                                deprecatedEventConfig.deprecatedParams =
                                    validDeprecatedParamsList
                                if (deprecatedParams != null) {
                                    deprecatedEventConfig.deprecatedParams =
                                        Utility.convertJSONArrayToList(deprecatedParams)
                                }
                                deprecatedEventConfigs.add(deprecatedEventConfig)
                            }
                        }
                    }
                    enabled = true
                }
            }
        } catch (e: java.lang.Exception) {
            // Ignore malformed settings
            return
        } catch (th: Throwable) {
            // Exceptions are caught above, so only non-Exception throwables reach the crash
            // handler.
            CrashShieldHandler.handleThrowable(th, this)
            return
        }
    }
}
