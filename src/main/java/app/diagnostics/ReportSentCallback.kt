package app.diagnostics

import com.facebook.B_2
import com.facebook.u_2
import com.facebook.appevents.i_2
import org.json.JSONException
import app.crashshield.ErrorReporter

class ReportSentCallback(val reports: List<StoredEvent>, val kind: Int) :
    u_2 {
    /**
     * Reports are passed to i_2.c only when response.c is null and response.d holds success true.
     */
    override fun a(response: B_2) {
        when (kind) {
            0 -> {
                if (ErrorReporter.isDisabled(ReportUploader::class.java)) {
                    return
                }
                // A missing success key throws JSONException, which leaves every report in place.
                try {
                    if (response.c == null) {
                        val data = response.d
                        if (data?.getBoolean("success") == true) {
                            run {
                                // If i_2.c throws partway through, earlier ids have already been
                                // passed and later ones are not.
                                for (report in reports)
                                    i_2.c(report.id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                } catch (e: Throwable) {
                    ErrorReporter.report(ReportUploader::class.java, e)
                }
            }
            else -> {
                // Same as kind 0 without the disabled check. Throwables other than JSONException
                // propagate.
                try {
                    if (response.c == null) {
                        val data = response.d
                        if (data?.getBoolean("success") == true) {
                            run {
                                for (report in reports)
                                    i_2.c(report.id)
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
