package app.dispatch

import app.adapters.DispatchHolder
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.quaravex.eventlog.lib.models.AppDeviceInfo

// The names DispatchTask calls its classes' members by.

/** ErrorReporter.isDisabled = the crash shield's isObjectCrashing. */
internal fun CrashShieldHandler.isDisabled(o: Any): Boolean = isObjectCrashing(o)

/** ErrorReporter.report(owner, e) = the crash shield's handleThrowable(e, owner). */
internal fun CrashShieldHandler.report(o: Any, e: Throwable) = handleThrowable(e, o)

/** RemoteServiceWrapper's sendEvents for the one event type DispatchTask sends (custom app events). */
internal fun RemoteServiceWrapper.sendEvents(type: AppEventSource, applicationId: String, appEvents: List<AppEvent>) =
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

// The app-event queue's members under the names DispatchTask's kinds 27/28 read (GraphRequestBatch as A_2,
// AppEventQueue as h_2, AppEventCollection, SessionEventsState).
internal val com.facebook.GraphRequestBatch.f get() = callbacks
internal val com.facebook.appevents.AppEventQueue.a get() = appEventCollection
internal val com.facebook.appevents.AppEventQueue.b get() = singleThreadExecutor
internal var com.facebook.appevents.AppEventQueue.c
    get() = scheduledFuture
    set(value) { scheduledFuture = value }
internal val com.facebook.appevents.AppEventQueue.d get() = flushRunnable
internal fun com.facebook.appevents.AppEventQueue.d(reason: com.facebook.appevents.FlushReason) = flush(reason)
internal fun com.facebook.appevents.AppEventCollection.d(pair: com.facebook.appevents.AccessTokenAppIdPair?) = get(pair)
internal fun com.facebook.appevents.AppEventCollection.c() = getEventCount()
internal fun com.facebook.appevents.SessionEventsState.a(event: com.facebook.appevents.AppEvent?) = addEvent(event)

// The access token's fields under the letters kind 27 reads.
internal val com.facebook.AccessToken.b get() = expires
internal val com.facebook.AccessToken.c get() = permissions
internal val com.facebook.AccessToken.d get() = declinedPermissions
internal val com.facebook.AccessToken.f get() = expiredPermissions
internal val com.facebook.AccessToken.g get() = token
internal val com.facebook.AccessToken.h get() = source
internal val com.facebook.AccessToken.j get() = applicationId
internal val com.facebook.AccessToken.k get() = userId
internal val com.facebook.AccessToken.l get() = dataAccessExpirationTime
internal val com.facebook.AccessToken.m get() = graphDomain
/** The token manager's refresh-in-progress flag (kind 27 clears it). */
internal val com.facebook.AccessTokenManager.d get() = tokenRefreshInProgress
