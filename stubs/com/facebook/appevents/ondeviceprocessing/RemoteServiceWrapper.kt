// Stand-in for the Facebook SDK's on-device processing RemoteServiceWrapper: the Facebook app's
// remote service is never installed here, so it is unavailable and nothing is sent.
package com.facebook.appevents.ondeviceprocessing

import android.content.Context
import com.facebook.appevents.AppEvent

object RemoteServiceWrapper {
    enum class ServiceResult { OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR }

    /** Whether the remote service was found (null until first looked up). */
    @JvmField var available: Boolean? = null

    /** The Facebook app's verified on-device service intent: none is installed here. */
    fun findService(context: Context): android.content.Intent? = null

    @JvmStatic fun isServiceAvailable(context: Context? = null): Boolean = false

    @JvmStatic
    fun sendCustomEvents(applicationId: String, appEvents: List<AppEvent>): ServiceResult = ServiceResult.SERVICE_NOT_AVAILABLE
}
