/*
 * An HTTP message exposing all its headers, a last header by name, and its parameters.
 */
package app.net.http;

import app.net.params.MessageParams;

public interface HttpMessage {
    HttpHeader[] getAllHeaders();

    HttpHeader getLastHeader(String str);

    MessageParams getParams();
}
