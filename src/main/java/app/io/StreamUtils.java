/*
 * Offers closeQuietly, which closes a stream while ignoring a null stream and any IOException.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new EmptyInputStream();
        new NullOutputStream();
    }

    /**
     * Only IOException is swallowed; a RuntimeException thrown by close still propagates.
     */
    public static void closeQuietly(final InputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException e) {
                // ignored
            }
        }
    }
}
