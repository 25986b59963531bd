/*
 * Lookup table from a FileType ordinal to a case number: ALL is 1, IMAGE is 2, VIDEO is 3 and
 * DOCUMENT is 4. Any other constant, such as AUDIO, reads 0.
 */
package app.scan.ui;

import com.quaravex.file_recovery_manager.data.repository.FileType;

// Maps FileType ordinals to switch cases
public abstract class PreviewFileTypeSwitchMap {

    public static final int[] $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType;

    static {
        // Sized from the runtime constant count, so every ordinal indexes inside the array.
        int[] iArr = new int[FileType.values().length];
        try {
            // Catching NoSuchFieldError leaves an entry at 0 when a constant is absent at runtime,
            // instead of failing class initialisation.
            iArr[FileType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.DOCUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType = iArr;
    }
}
