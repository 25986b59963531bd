/*
 * Immutable settings for opening HTTP connections: a proxy plus connect and read timeouts in
 * milliseconds. DEFAULT uses no proxy, a 20 s connect timeout and a 2 min read timeout from
 * TimeoutDefaults.
 */
package app.http;

import java.net.Proxy;

public final class ConnectionConfig {
    public static final ConnectionConfig DEFAULT;
    public final long connectTimeoutMillis;
    public final Proxy proxy;
    public final long readTimeoutMillis;

    public ConnectionConfig(Proxy proxy, long connectTimeoutMillis, long readTimeoutMillis) {
        this.proxy = proxy;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    static {
        long readTimeout = TimeoutDefaults.defaultReadTimeoutMillis;
        DEFAULT = new ConnectionConfig(Proxy.NO_PROXY, TimeoutDefaults.defaultConnectTimeoutMillis, readTimeout);
    }
}
