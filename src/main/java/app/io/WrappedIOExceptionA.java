/*
 * WrappedIOException subclass adding nothing; only its type differs from WrappedIOExceptionB.
 */
package app.io;

public final class WrappedIOExceptionA extends WrappedIOException {
    private static final long serialVersionUID = 0L;

    public WrappedIOExceptionA(final Throwable cause) {
        super(cause);
    }
}
