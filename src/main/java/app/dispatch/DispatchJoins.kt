package app.dispatch

import app.adapters.DispatchHolder
import com.facebook.appevents.e_2
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.quaravex.eventlog.lib.models.AppDeviceInfo

// The names DispatchTask calls its classes' members by.

/** ErrorReporter.isDisabled = the crash shield's isObjectCrashing. */
internal fun CrashShieldHandler.isDisabled(o: Any): Boolean = isObjectCrashing(o)

/** ErrorReporter.report(owner, e) = the crash shield's handleThrowable(e, owner). */
internal fun CrashShieldHandler.report(o: Any, e: Throwable) = handleThrowable(e, o)

/** RemoteServiceWrapper's sendEvents for the one event type DispatchTask sends (custom app events). */
internal fun RemoteServiceWrapper.sendEvents(type: AppEventSource, applicationId: String, appEvents: List<e_2>) =
    sendCustomEvents(applicationId, appEvents)

/** Kind 10's activity holder is the kind-15 box: its activity is the box's target. */
internal var DispatchHolder.activity: Any?
    get() = target
    set(value) { target = value }

// Kind 3 fills the event log's device info under these names.
internal var AppDeviceInfo.firebaseInstanceId: String?
    get() = userId
    set(value) { userId = value }
internal var AppDeviceInfo.packageName: String?
    get() = bundleId
    set(value) { bundleId = value }
internal var AppDeviceInfo.versionName: String?
    get() = appVersion
    set(value) { appVersion = value }
internal var AppDeviceInfo.versionCode: Int
    get() = appVersionCode
    set(value) { appVersionCode = value }
internal var AppDeviceInfo.buildType: String?
    get() = deviceType
    set(value) { deviceType = value }
internal var AppDeviceInfo.brand: String?
    get() = deviceBrand
    set(value) { deviceBrand = value }
internal var AppDeviceInfo.model: String?
    get() = deviceModel
    set(value) { deviceModel = value }
internal var AppDeviceInfo.device: String?
    get() = deviceName
    set(value) { deviceName = value }
