package app.adapters;

// Supported export formats, each with its file extension
public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    private ExportFormat(String extension) {
        this.extension = extension;
    }

    /**
     * Prints the extension, so JSON renders as ".json" when concatenated into a string.
     */
    @Override
    public final String toString() {
        return this.extension;
    }
}
