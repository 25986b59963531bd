/*
 * Maps the ordinals of the IMAGE, VIDEO and AUDIO constants to case numbers 1, 2 and 3 for
 * int-based switches.
 */
package app.melbenex.ui;

import com.quaravex.file_recovery_manager.data.repository.FileType;

/**
 * Switch case numbers for the media file types; a constant missing at runtime keeps 0.
 */
public abstract class MediaFileTypeSwitchMap {
    public static final int[] $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType;

    static {
        // Sized by the full constant count, so DOCUMENT, ALL and any other constants stay 0 and
        // match no case.
        int[] map = new int[FileType.values().length];
        try {
            map[FileType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$quaravex$file_recovery_manager$data$repository$FileType = map;
    }
}
