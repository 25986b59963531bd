/*
 * Maps each FileType constant's ordinal to a fixed case number, IMAGE 1 through ALL 5, so switch
 * code can branch on an int instead of the enum.
 */
package app.melbenex.ui;

import com.quaravex.file_recovery_manager.data.repository.FileType;

/**
 * Switch case numbers for all file types; a constant missing at runtime keeps 0.
 */
public abstract class FileTypeSwitchMap {
    public static final int[] $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType;

    static {
        // Sized by the current constant count, so any constant not assigned below reads 0, which
        // matches no case.
        int[] map = new int[FileType.values().length];
        try {
            // Each assignment has its own try, so one absent constant does not stop the others
            // from being set.
            map[FileType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.DOCUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType = map;
    }
}
