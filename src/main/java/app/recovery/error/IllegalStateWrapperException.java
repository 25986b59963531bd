/*
 * Unchecked IllegalStateException subtype that carries both a message and a causing throwable.
 */
package app.recovery.error;

public final class IllegalStateWrapperException extends IllegalStateException {
    private static final long serialVersionUID = -8243587425648536702L;

    public IllegalStateWrapperException(String description, Throwable throwable) {
        super(description, throwable);
    }
}
