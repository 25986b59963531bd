/*
 * A request message that adds its request line and body entity to HttpMessage.
 */
package app.net.http;

public interface HttpRequestMessage extends HttpMessage {

    org.apache.http.message.h_2 getRequestLine();

    HttpEntity getEntity();
}
