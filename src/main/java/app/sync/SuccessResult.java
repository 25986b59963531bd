package app.sync;

import files.Entry;

/**
 * Successful file outcome that carries the fetched entry.
 */
public final class SuccessResult implements FileResult {
    public final Entry entry;

    public SuccessResult(Entry entry) {
        super();
        this.entry = entry;
    }

    /** The created or deleted entry, as the Dropbox jobs read it. */
    public Entry getValue() {
        return entry;
    }
}
