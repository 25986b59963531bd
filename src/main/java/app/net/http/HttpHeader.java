/*
 * A single HTTP header, given as a name and value pair.
 */
package app.net.http;

public interface HttpHeader {

    String getName();
    String getValue();
}
