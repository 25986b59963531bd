/*
 * WrappedIOException subclass adding nothing; only its type differs from WrappedIOExceptionA.
 */
package app.io;

public final class WrappedIOExceptionB extends WrappedIOException {
    private static final long serialVersionUID = 0L;

    public WrappedIOExceptionB(final Throwable cause) {
        super(cause);
    }
}
