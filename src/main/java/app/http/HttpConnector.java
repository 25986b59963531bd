/*
 * Creates HttpURLConnection objects configured from a ConnectionConfig, and DEFAULT uses
 * ConnectionConfig.DEFAULT. openConnection only sets the connection up and adds headers;
 * connecting, writing and reading are left to the caller.
 */
package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.logging.Logger;
import app.net.http.HttpHeader;

public final class HttpConnector extends TimeoutDefaults {
    public static final HttpConnector DEFAULT;
    public final ConnectionConfig config;

    static {
        Logger.getLogger(HttpConnector.class.getCanonicalName());
        var config = ConnectionConfig.DEFAULT;
        DEFAULT = new HttpConnector(config);
    }

    public HttpConnector(ConnectionConfig config) {
        this.config = config;
    }

    public final HttpURLConnection openConnection(String urlString, List<HttpHeader> headers, boolean streamingAccepted)
            throws IOException {
        var url = new URL(urlString);
        var config =
                this.config;
        var connection = (HttpURLConnection) url.openConnection(config.proxy);
        // The timeouts are narrowed from long to int millis, and the default values of 20000 and
        // 120000 fit.
        connection.setConnectTimeout((int) config.connectTimeoutMillis);
        connection.setReadTimeout((int) config.readTimeoutMillis);
        connection.setUseCaches(false);
        connection.setAllowUserInteraction(false);
        if (streamingAccepted) {
            // Chunks of 0x4000 bytes (16 KiB) let a body of unknown length be sent without
            // buffering it whole.
            connection.setChunkedStreamingMode(0x4000);
        }
        // addRequestProperty keeps repeated header names as separate values instead of replacing
        // earlier ones.
        headers.forEach(header -> connection.addRequestProperty(header.name, header.value));
        return connection;
    }
}
