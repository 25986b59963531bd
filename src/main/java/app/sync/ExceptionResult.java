/*
 * Carries the exception from a failed fetch as a FetchResult variant.
 */
package app.sync;

public final class ExceptionResult implements FetchResult {
    public final Exception exception;
    public ExceptionResult(Exception exception) {
        super();
        this.exception = exception;
    }
}
