/*
 * Reads the fileType and backup navigation arguments from a Bundle into a map. Both keys are
 * required, a null fileType is rejected, and any failure throws IllegalArgumentException. The
 * getters, equals, hashCode and toString all work from that map. Hashing covers only the two
 * values, with no action id.
 */
package app.scan.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quaravex.file_recovery_manager.data.repository.FileType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class LoadingMelbeNexFragmentArgs implements NavArgs {

    /**
     * Filled only by fromBundle; an instance made with the default constructor has no entries, and
     * getBackup would then fail on unboxing.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static LoadingMelbeNexFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LoadingMelbeNexFragmentArgs __result = new LoadingMelbeNexFragmentArgs();
        // Sets the class loader so a Parcelable or Serializable FileType stored in the bundle can
        // be unmarshalled with the app's classes.
        bundle.setClassLoader(LoadingMelbeNexFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileType")) {
            FileType fileType;
            // Checked against the class, so the outcome is the same for every bundle. An enum
            // FileType is Serializable and passes.
            if (Parcelable.class.isAssignableFrom(FileType.class) || Serializable.class.isAssignableFrom(FileType.class)) {
                fileType = (FileType) bundle.get("fileType");
            } else {
                throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected, just like a missing key below.
            if (fileType == null) {
                throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fileType", fileType);
        } else {
            throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("backup")) {
            // The key's presence is checked first, so getBoolean's false default is never used
            // silently.
            boolean backup = bundle.getBoolean("backup");
            __result.arguments.put("backup", backup);
        } else {
            throw new IllegalArgumentException("Required argument \"backup\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public FileType getFileType() {
        return (FileType) arguments.get("fileType");
    }

    @SuppressWarnings("unchecked")
    public boolean getBackup() {
        return (boolean) arguments.get("backup");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LoadingMelbeNexFragmentArgs that = (LoadingMelbeNexFragmentArgs) object;
        if (arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
            return false;
        }
        if (getFileType() != null ? !getFileType().equals(that.getFileType()) : that.getFileType() != null) {
            return false;
        }
        if (arguments.containsKey("backup") != that.arguments.containsKey("backup")) {
            return false;
        }
        if (getBackup() != that.getBackup()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a fileType hash of 5 with backup false gives (31 + 5) * 31 + 0 = 1116.
        result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
        result = 31 * result + (getBackup() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints as "LoadingMelbeNexFragmentArgs{fileType=..., backup=...}".
        return "LoadingMelbeNexFragmentArgs{"
                + "fileType=" + getFileType()
                + ", backup=" + getBackup()
                + "}";
    }
}
