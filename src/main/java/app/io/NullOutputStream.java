/*
 * An OutputStream that discards every byte written to it, ignoring arrays and offsets.
 */
package app.io;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    @Override
    public void write(byte d[]) {
    }

    @Override
    public void write(byte d[], int offset, int len) {
    }

    @Override
    public void write(int b) {
    }
}
