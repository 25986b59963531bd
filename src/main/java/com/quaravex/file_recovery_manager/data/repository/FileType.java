package com.quaravex.file_recovery_manager.data.repository;

import entries.DriveProgressState;

import enums.FontFileUtil;

public enum FileType {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    ALL;
    public static DriveProgressState getEntries() {
        return $ENTRIES;
    }

    static {
        // values() follows declaration order, so reordering constants reorders $ENTRIES too.
        $ENTRIES = FontFileUtil.entriesOf(values());
    }

    private static final DriveProgressState $ENTRIES;
}
