package app.drive;

/** Stage of a storage scan, as FileScanner reports it on its progress flow. */
public enum SyncProgress {
    SCANNING,
    COMPLETED,
    ERROR
}
