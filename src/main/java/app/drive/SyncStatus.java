/*
 * Holds one SyncProgress value and compares, hashes and prints by that field alone.
 */
package app.drive;

/**
 * Immutable Drive synchronization status.
 */
public final class SyncStatus {
    public final SyncProgress progress;

    /**
     * @param progress Synchronization progress represented by the status.
     */
    public SyncStatus(SyncProgress progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncStatus)) return false;
        SyncStatus status = (SyncStatus) other;
        // Progress is compared by reference, so two statuses are equal only when they hold the
        // same SyncProgress instance.
        return progress == status.progress;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException for a null progress, which the constructor accepts without a
        // check.
        return progress.hashCode();
    }

    @Override
    public String toString() {
        return "SyncStatus(progress=" + progress + ")";
    }
}
