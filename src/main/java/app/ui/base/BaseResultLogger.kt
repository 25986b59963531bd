package app.ui.base

import android.os.Bundle
import android.util.Log

/**
 * Logs each fragment result a BaseBindingFragment receives: the same action as
 * app.scanpreview.ScanPreviewAllCallback kind 2 (a merged two-argument dispatcher whose other
 * kinds name screens of several areas). [kind] is that dispatcher's kind (2).
 */
class BaseResultLogger(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val key = first as String
        val bundle = second as Bundle
        val message = "requestKey: " + key + " ---- bundle: " + bundle
        // Tag the log line with the caller's file, method and line
        val element = Throwable().stackTrace[1]
        Log.d(element.fileName + " in " + element.methodName + " at line " + element.lineNumber, message)
        return Unit
    }
}
