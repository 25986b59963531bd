/*
 * An HTTP ProtocolVersion. HTTP_1_1 is the shared constant for version 1.1 and prints as HTTP/1.1.
 */
package app.net.http;

public final class HttpVersion extends ProtocolVersion {
    private static final long serialVersionUID = -5856653513894415344L;
    public static final HttpVersion HTTP_1_1;

    static {
        new HttpVersion(0, 9);
        new HttpVersion(1, 0);
        HTTP_1_1 = new HttpVersion(1, 1);
    }

    public HttpVersion(int major, int minor) {
        super(major, minor);
    }
}
