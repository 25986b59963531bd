/*
 * An InputStream that is always at end: every read returns -1 without touching the array.
 */
package app.io;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {

    @Override
    public int read() {
        return -1;
    }

    @Override
    public int read(byte d[]) {
        return -1;
    }

    @Override
    public int read(byte d[], int offset, int len) {
        return -1;
    }
}
