package app.sync;

/**
 * Holds the exception behind a failed authentication as an AuthFailedState variant.
 */
public final class ExceptionWrapper implements AuthFailedState {
    public final Exception exception;
    public ExceptionWrapper(Exception exception) {
        super();
        this.exception = exception;
    }
}
