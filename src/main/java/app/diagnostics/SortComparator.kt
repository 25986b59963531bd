/*
 * Orders values by a rule chosen by kind. Kinds 0 and 1 sort error reports newest first by
 * timestamp, and kind 2 does the same for instrument data. Kind 3 orders byte arrays by length,
 * then by the first differing byte, and kind 4 orders doubles ascending. Files are compared by
 * CrashlyticsReportPersistence.d (kind 5) or .c (any other kind). Arguments are cast to the
 * expected type, so a mismatched element throws ClassCastException.
 */
package app.diagnostics

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler

class SortComparator(
    val kind: Int
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                val d1 = a as ErrorReportData
                val d2 = b as ErrorReportData

                // Only kind 0 is shielded, and there every pair compares equal while
                // ErrorReportHandler is flagged. The casts above run before this check and outside
                // the try.
                if (CrashShieldHandler.isObjectCrashing(ErrorReportHandler::class.java)) {
                    0
                } else {
                    try {
                        // A null first timestamp returns -1 whatever b holds. Otherwise b is
                        // compared to a, so with timestamps 5 and 9 the result is positive and the
                        // 9 item sorts first.
                        if (d1.timestamp == null)
                            -1
                        else
                            d2.timestamp?.compareTo(d1.timestamp) ?: 1
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ErrorReportHandler::class.java)
                        0
                    }
                }
            }
            1 -> {
                val d1 = a as ErrorReportData
                val d2 = b as ErrorReportData

                if (d1.timestamp == null)
                    -1
                else
                    d2.timestamp?.compareTo(d1.timestamp) ?: 1
            }
            2 -> {
                val d1 = a as InstrumentData
                val d2 = b as InstrumentData

                if (d1.timestamp == null)
                    -1
                else d2.timestamp?.compareTo(d1.timestamp) ?: 1
            }
            3 -> {
                val d1 = a as ByteArray
                val d2 = b as ByteArray
                // For equal lengths, the result is the signed difference at the first differing
                // index, e.g. [1,5] vs [1,3] gives 2. For unequal lengths it is the size
                // difference, so shorter arrays sort first.
                if (d1.size == d2.size) {
                    d1.indices.firstOrNull { d1[it] != d2[it] }?.let {
                        return d1[it].minus(d2[it])
                    }
                    0
                } else {
                    d1.size - d2.size
                }
            }
            4 -> {
                val d1 = a as Double
                val d2 = b as Double

                d1.compareTo(d2)
            }
            5 ->{
                val d1 = a as File
                val d2 = b as File

                CrashlyticsReportPersistence.d(d1, d2)
            }
            else -> {
                val d1 = a as File
                val d2 = b as File

                CrashlyticsReportPersistence.c(d1, d2)
            }
        }
    }
}
