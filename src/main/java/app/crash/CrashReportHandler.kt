package app.crash

import base.IndexedTask
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData.Builder
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.InstrumentData.Type

/**
 * Uncaught exception handler that reports the crash once when a stack frame of
 * the throwable or of one of its causes matches, then passes the crash on to
 * the previous handler.
 */
class CrashReportHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    /**
     * The crash is reported at most once, and the previous handler is always called afterwards.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Iterate the throwable hierarchy
        var throwable: Throwable? = e
        var lastThrowable: Throwable? = null
        // The identity check ends the walk when a throwable is its own cause.
        search@ while (throwable != null && throwable !== lastThrowable) {
            // Iterate the stack trace
            for (element in throwable.stackTrace) {
                if (InstrumentUtility.isSDKRelatedFrame(element)) {
                    // The outer throwable is reported, even when the matching frame belongs to a
                    // cause.
                    ExceptionAnalyzer.execute(e)
                    Builder.build(e, Type.CrashReport).save()

                    // Stop searching once the crash is reported
                    break@search
                }
            }
            lastThrowable = throwable
            throwable = throwable.cause
        }

        // Run original
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        val lock = IndexedTask(13)

        var instance: CrashReportHandler? = null
    }
}
