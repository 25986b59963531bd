/*
 * Holds the default HTTP timeouts as milliseconds for ConnectionConfig.DEFAULT: 20 seconds (20000)
 * to connect and 2 minutes (120000) to read.
 */
package app.http;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutDefaults {
    public static final long defaultConnectTimeoutMillis;
    public static final long defaultReadTimeoutMillis;

    static {
        var connTimeout = TimeUnit.SECONDS.toMillis(20);
        defaultConnectTimeoutMillis = connTimeout;

        var readTimeout = TimeUnit.MINUTES.toMillis(2);
        defaultReadTimeoutMillis = readTimeout;
    }
}
