package app.diagnostics

import com.facebook.GraphResponse as B_2
import com.facebook.GraphRequest.Callback as u_2
import com.facebook.internal.instrument.InstrumentUtility as i_2
import org.json.JSONException
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as ErrorReporter
import com.facebook.internal.instrument.errorreport.ErrorReportData as StoredEvent
import com.facebook.internal.instrument.errorreport.ErrorReportHandler as ReportUploader

class ReportSentCallback(val reports: List<StoredEvent>, val kind: Int) :
    u_2 {
    /**
     * Reports are passed to i_2.c only when response.c is null and response.d holds success true.
     */
    override fun onCompleted(response: B_2) {
        when (kind) {
            0 -> {
                if (ErrorReporter.isObjectCrashing(ReportUploader::class.java)) {
                    return
                }
                // A missing success key throws JSONException, which leaves every report in place.
                try {
                    if (response.error == null) {
                        val data = response.jsonObject
                        if (data?.getBoolean("success") == true) {
                            run {
                                // If i_2.c throws partway through, earlier ids have already been
                                // passed and later ones are not.
                                for (report in reports)
                                    i_2.deleteFile(report.filename)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                } catch (e: Throwable) {
                    ErrorReporter.handleThrowable(e, ReportUploader::class.java)
                }
            }
            else -> {
                // Same as kind 0 without the disabled check. Throwables other than JSONException
                // propagate.
                try {
                    if (response.error == null) {
                        val data = response.jsonObject
                        if (data?.getBoolean("success") == true) {
                            run {
                                for (report in reports)
                                    i_2.deleteFile(report.filename)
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
