/*
 * Handles the server response to an upload of error reports and deletes each report's file once
 * success is confirmed. With kind 0, the work runs under the crash shield for ErrorReportHandler.
 * Any other kind runs the same logic unshielded, so only JSONException is caught there.
 */
package app.diagnostics

import com.facebook.GraphResponse
import com.facebook.GraphRequest.Callback
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONException
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler

class ReportSentCallback(val reports: List<ErrorReportData>, val kind: Int) :
    Callback {
    /**
     * Reports are passed to InstrumentUtility.c only when response.c is null and response.d holds success true.
     */
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                if (CrashShieldHandler.isObjectCrashing(ErrorReportHandler::class.java)) {
                    return
                }
                try {
                    // With a null jsonObject, the ?. call yields null, so the comparison fails and
                    // no file is deleted.
                    if (response.error == null) {
                        val data = response.jsonObject
                        // getBoolean throws JSONException when success is absent or not
                        // boolean-like; the catch below then swallows it and every file is kept.
                        if (data?.getBoolean("success") == true) {
                            run {
                                // If InstrumentUtility.c throws partway through, earlier ids have already been
                                // passed and later ones are not.
                                for (report in reports)
                                    InstrumentUtility.deleteFile(report.filename)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ErrorReportHandler::class.java)
                }
            }
            else -> {
                // No crash-shield check here, so a throwable other than JSONException propagates
                // out of onCompleted.
                try {
                    if (response.error == null) {
                        val data = response.jsonObject
                        if (data?.getBoolean("success") == true) {
                            run {
                                for (report in reports)
                                    InstrumentUtility.deleteFile(report.filename)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
        }
    }
}
