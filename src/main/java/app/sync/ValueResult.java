/*
 * Carries a successfully fetched EntryBatch as the value variant of FetchResult.
 */
package app.sync;

import files.EntryBatch;

public final class ValueResult implements FetchResult {
    public final EntryBatch value;

    public ValueResult(EntryBatch entryBatch) {
        super();
        this.value = entryBatch;
    }
}
