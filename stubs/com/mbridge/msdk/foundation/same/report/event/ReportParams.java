// Stand-in for the Mintegral SDK (not served here): report parameters, kept in a map.
package com.mbridge.msdk.foundation.same.report.event;

import java.util.HashMap;

public class ReportParams extends HashMap<String, String> {}
