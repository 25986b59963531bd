/*
 * Maps each FileType constant's ordinal to a fixed case number, so switch code keys on these
 * numbers and not on the enum's declaration order.
 */
package app.ui;

import com.quaravex.file_recovery_manager.data.repository.FileType;

// Lookup table used by switches over FileType.
public abstract class FileTypeOrdinalMap {
    public static final int[] $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType;

    static {
        // The table has one slot per enum constant. Constants not assigned below keep 0, so a
        // switch on them falls to its default branch.
        int[] iArr = new int[FileType.values().length];
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType = iArr;
        // Example: VIDEO.ordinal() indexes a slot holding 2, so it hits case 2 whatever its
        // position in the enum.
        iArr[FileType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType[FileType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType[FileType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType[FileType.DOCUMENT.ordinal()] = 4;
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType[FileType.ALL.ordinal()] = 5;
    }
}
