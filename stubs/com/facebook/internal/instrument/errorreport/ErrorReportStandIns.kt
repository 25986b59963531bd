// Stand-ins for the Facebook SDK's ErrorReportData (a stored error report: its file and time) and
// ErrorReportHandler (the object its crash shield reports under; nothing is uploaded here).
package com.facebook.internal.instrument.errorreport

class ErrorReportData(val filename: String?, val timestamp: Long?)

object ErrorReportHandler
