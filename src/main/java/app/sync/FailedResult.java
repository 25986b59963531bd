package app.sync;

/**
 * Wraps the exception from a failed file operation as a FileResult.
 */
public final class FailedResult implements FileResult {
    public final Exception exception;
    public FailedResult(Exception exception) {
        super();
        this.exception = exception;
    }
}
