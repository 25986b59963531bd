/*
 * Reads the file type and backup flag passed to the scan preview screen out of its argument
 * Bundle. fromBundle alone fills the map, checking each required key in order before storing typed
 * values; the getters, isBackup, equals, hashCode and toString then read those values back.
 */
package app.scanpreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quaravex.file_recovery_manager.data.repository.FileType;

import java.io.Serializable;
import java.util.HashMap;

public final class ScanPreviewFragmentArgs implements NavArgs {
    /**
     * Empty after the public constructor; only fromBundle puts entries into it.
     */
    public final HashMap arguments = new HashMap();

    public ScanPreviewFragmentArgs() {
    }

    @NonNull
    public static ScanPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ScanPreviewFragmentArgs args = new ScanPreviewFragmentArgs();
        // Sets the class loader so a Parcelable or Serializable FileType in the bundle can be
        // resolved when read.
        bundle.setClassLoader(ScanPreviewFragmentArgs.class.getClassLoader());
        // Both keys are required and have no default, so a missing one throws
        // IllegalArgumentException.
        if (!bundle.containsKey("fileType")) {
            throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(FileType.class) && !Serializable.class.isAssignableFrom(FileType.class)) {
            throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Read through the untyped getter so either stored form works; a value of another type
        // fails the cast with ClassCastException.
        FileType fileType = (FileType) bundle.get("fileType");
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("fileType", fileType);
        if (!bundle.containsKey("backup")) {
            throw new IllegalArgumentException("Required argument \"backup\" is missing and does not have an android:defaultValue");
        }
        // Presence was checked first because getBoolean would quietly give false for an absent
        // key.
        args.arguments.put("backup", bundle.getBoolean("backup"));
        return args;
    }

    public boolean getBackup() {
        // Unboxing throws NullPointerException on an instance not filled by fromBundle, since the
        // key is then absent.
        return (Boolean) this.arguments.get("backup");
    }

    public boolean isBackup() {
        // Same value and same NullPointerException rule as getBackup.
        return getBackup();
    }

    public FileType getFileType() {
        return (FileType) this.arguments.get("fileType");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ScanPreviewFragmentArgs that = (ScanPreviewFragmentArgs) object;
        if (this.arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
            return false;
        }
        if (getFileType() != null ? !getFileType().equals(that.getFileType()) : that.getFileType() != null) {
            return false;
        }
        if (this.arguments.containsKey("backup") != that.arguments.containsKey("backup")) {
            return false;
        }
        if (getBackup() != that.getBackup()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        result = (31 * result) + (getFileType() != null ? getFileType().hashCode() : 0);
        // No action id is included: with file-type hash h and backup true the result is
        // 31*(31+h)+1.
        return (31 * result) + (getBackup() ? 1 : 0);
    }

    public String toString() {
        return "ScanPreviewFragmentArgs{fileType=" + getFileType() + ", backup=" + getBackup() + "}";
    }
}
