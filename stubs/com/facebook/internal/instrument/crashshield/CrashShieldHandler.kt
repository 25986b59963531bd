// Stand-in for the Facebook SDK's CrashShieldHandler: the crash shield is off here (as in an SDK that
// has not enabled it), so no object is marked crashing and a caught throwable is dropped.
package com.facebook.internal.instrument.crashshield

object CrashShieldHandler {
    @JvmStatic fun isObjectCrashing(o: Any): Boolean = false
    @JvmStatic fun handleThrowable(e: Throwable?, o: Any) {}
}
