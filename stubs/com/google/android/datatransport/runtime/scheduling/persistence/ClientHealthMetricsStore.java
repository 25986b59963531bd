// Stand-in for Firebase datatransport's ClientHealthMetricsStore (only loadClientMetrics is called).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
