/*
 * Reads the file type and backup flag handed to the empty-files screen back out of its argument
 * Bundle. fromBundle is the only path that fills the map: it checks each required key in a fixed
 * order, then stores typed values that the getters, equals, hashCode and toString read.
 */
package app.scanpreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quaravex.file_recovery_manager.data.repository.FileType;

import java.io.Serializable;
import java.util.HashMap;

public final class FilesEmptyFragmentArgs implements NavArgs {
    /**
     * Empty on an instance made by the public constructor; only fromBundle puts values into it.
     */
    public final HashMap arguments = new HashMap();

    public FilesEmptyFragmentArgs() {
    }

    @NonNull
    public static FilesEmptyFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FilesEmptyFragmentArgs args = new FilesEmptyFragmentArgs();
        // Sets the class loader so a Parcelable or Serializable FileType stored in the bundle can
        // be resolved when read.
        bundle.setClassLoader(FilesEmptyFragmentArgs.class.getClassLoader());
        // Both keys are required with no default; a missing one throws IllegalArgumentException
        // before any value is read.
        if (!bundle.containsKey("fileType")) {
            throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(FileType.class) && !Serializable.class.isAssignableFrom(FileType.class)) {
            throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Reads through the untyped getter so both the Parcelable and the Serializable form work;
        // a stored value of another type fails with ClassCastException.
        FileType fileType = (FileType) bundle.get("fileType");
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("fileType", fileType);
        if (!bundle.containsKey("backup")) {
            throw new IllegalArgumentException("Required argument \"backup\" is missing and does not have an android:defaultValue");
        }
        // getBoolean would return false for an absent key, which is why presence is checked first.
        args.arguments.put("backup", bundle.getBoolean("backup"));
        return args;
    }

    public boolean getBackup() {
        // Unboxing throws NullPointerException when the map lacks the key, so call this only on an
        // instance built by fromBundle.
        return (Boolean) this.arguments.get("backup");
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
        FilesEmptyFragmentArgs that = (FilesEmptyFragmentArgs) object;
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
        // Unlike the direction classes, no action id is mixed in: with file-type hash h and backup
        // false the result is 31*(31+h).
        return (31 * result) + (getBackup() ? 1 : 0);
    }

    public String toString() {
        return "FilesEmptyFragmentArgs{fileType=" + getFileType() + ", backup=" + getBackup() + "}";
    }
}
