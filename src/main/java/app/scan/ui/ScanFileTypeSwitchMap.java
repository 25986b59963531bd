/*
 * Lookup table from a FileType ordinal to a case number: ALL is 1, IMAGE is 2, AUDIO is 3, VIDEO
 * is 4 and DOCUMENT is 5. Any constant not listed reads 0.
 */
package app.scan.ui;

import com.quaravex.file_recovery_manager.data.repository.FileType;

// Maps FileType ordinals to switch cases
public abstract class ScanFileTypeSwitchMap {

    public static final int[] $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType;

    static {
        // One slot per FileType constant known at runtime, all starting at 0.
        int[] iArr = new int[FileType.values().length];
        try {
            // Each assignment is guarded separately, so a constant absent at runtime leaves only
            // its own slot at 0 while the rest are still set.
            iArr[FileType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.DOCUMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType = iArr;
    }
}
