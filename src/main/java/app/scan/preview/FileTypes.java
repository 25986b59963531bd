/*
 * Exposes every FileType constant once, as a shared EnumEntries list built from FileType.values().
 */
package app.scan.preview;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public abstract class FileTypes {

    public static final EnumEntries fileTypes = EnumEntriesKt.enumEntries(FileType.values());
}
