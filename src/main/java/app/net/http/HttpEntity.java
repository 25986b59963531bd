/*
 * Describes an HTTP message body: its content stream, length, content type and encoding headers,
 * and whether it is streamed.
 */
package app.net.http;

import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent();
    HttpHeader getContentEncoding();
    long getContentLength();
    HttpHeader getContentType();
    boolean isStreaming();
}
