/*
 * Base for IOExceptions that wrap another exception and report its message.
 */
package app.io;

import java.io.IOException;

public abstract class WrappedIOException extends IOException {
    private static final long serialVersionUID = 0L;

    /**
     * The cause must be a non-null IOException; any other Throwable makes this cast throw
     * ClassCastException.
     */
    public final IOException getIOCause() {
        return (IOException)super.getCause();
    }

    @Override
    public final Throwable getCause() {
        return (IOException)super.getCause();
    }

    @Override
    public final String getMessage() {
        final String msg = super.getCause().getMessage();
        return msg != null ? msg : "";
    }

    public WrappedIOException(final Throwable cause) {
        super(cause);
    }
}
