/*
 * Lists five file categories, with ALL last. getEntries returns the EnumEntries built once from
 * values() in the static block.
 */
package com.quaravex.file_recovery_manager.data.repository;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FileType {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    ALL;
    public static EnumEntries<FileType> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private static final EnumEntries<FileType> $ENTRIES;
}
