package app.tasks;

import java.util.concurrent.CancellationException;

/**
 * A CancellationException that carries an integer code for the caller.
 */
public final class WorkCancelledException extends CancellationException {
    public final int code;

    public WorkCancelledException(int code) {
        this.code = code;
    }
}
