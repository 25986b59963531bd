// Stand-ins for the Facebook SDK's instrument classes (InstrumentUtility, InstrumentData with its Type
// and Builder, ExceptionAnalyzer). Reports are JSON files in the app's files/instrument folder;
// nothing is uploaded (no Graph API here).
package com.facebook.internal.instrument

import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

object InstrumentUtility {
    @JvmStatic fun getInstrumentReportDir(): File? =
        FacebookSdk.getApplicationContext()?.let { File(it.filesDir, "instrument").apply { mkdirs() } }

    @JvmStatic fun deleteFile(filename: String?): Boolean {
        val dir = getInstrumentReportDir() ?: return false
        return filename != null && File(dir, filename).delete()
    }

    @JvmStatic fun writeFile(filename: String?, content: String?) {
        val dir = getInstrumentReportDir() ?: return
        if (filename != null && content != null) File(dir, filename).writeText(content)
    }

    /** A frame of the SDK's own code. */
    @JvmStatic fun isSDKRelatedFrame(element: StackTraceElement?): Boolean =
        element?.className?.startsWith("com.facebook") == true

    @JvmStatic fun isSDKRelatedThread(thread: Thread?): Boolean =
        thread?.stackTrace?.any { isSDKRelatedFrame(it) } == true
}

/** Feature analysis of a crash: the SDK turns it on from server settings; there are none here, so it is off. */
object ExceptionAnalyzer {
    @JvmStatic fun execute(e: Throwable?) {}
}

class InstrumentData private constructor(
    val type: Type,
    val cause: String?,
    val stackTrace: String?,
    val timestamp: Long?,
) : Comparable<InstrumentData> {
    enum class Type(val logPrefix: String) {
        Unknown("unknown_log_"), Analysis("analysis_log_"), AnrReport("anr_log_"),
        CrashReport("crash_log_"), CrashShield("shield_log_"), ThreadCheck("thread_check_log_")
    }

    val filename: String get() = type.logPrefix + timestamp + ".json"

    fun save() = InstrumentUtility.writeFile(filename, toString())

    fun clear() = InstrumentUtility.deleteFile(filename)

    /** Newest first. */
    override fun compareTo(other: InstrumentData): Int {
        val t = timestamp ?: return -1
        return other.timestamp?.compareTo(t) ?: 1
    }

    override fun toString(): String = JSONObject().apply {
        put("type", type.name); put("timestamp", timestamp); put("reason", cause); put("callstack", stackTrace)
    }.toString()

    object Builder {
        @JvmStatic fun build(e: Throwable?, t: Type): InstrumentData = InstrumentData(
            t, e?.toString(), e?.let { JSONArray(it.stackTrace.map(StackTraceElement::toString)).toString() },
            System.currentTimeMillis() / 1000
        )

        @JvmStatic fun build(anrCause: String?, st: String?): InstrumentData =
            InstrumentData(Type.AnrReport, anrCause, st, System.currentTimeMillis() / 1000)
    }
}
