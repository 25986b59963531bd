/*
 * Reads the MelbeNex screen's navigation arguments from a Bundle: a required non-null file type
 * and a required folder path that may be null. fromBundle validates both keys and fills a map, the
 * getters read that map, and equals, hashCode and toString are built from the getters.
 */
package app.melbenex.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quaravex.file_recovery_manager.data.repository.FileType;

import java.io.Serializable;
import java.util.HashMap;

public final class MelbeNexFragmentArgs implements NavArgs {

    @NonNull
    public final HashMap arguments = new HashMap();

    @NonNull
    public static MelbeNexFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MelbeNexFragmentArgs melbeNexFragmentArgs = new MelbeNexFragmentArgs();
        // The class loader is set before any value is read, so the bundle can unmarshal the app's
        // own classes such as FileType.
        bundle.setClassLoader(MelbeNexFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileType")) {
            FileType fileType;
            // Since FileType is an enum, and enums are Serializable, this exception is reached
            // only for a type that is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(FileType.class) && !Serializable.class.isAssignableFrom(FileType.class)) {
                throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present but null file type is rejected, so getFileType on a successfully built
            // instance never returns null.
            if ((fileType = (FileType) bundle.get("fileType")) == null) {
                throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
            }
            melbeNexFragmentArgs.arguments.put("fileType", fileType);
        } else {
            // fileType is checked before folderPath, so a bundle missing both reports only the
            // missing fileType.
            throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("folderPath")) {
            // The key must be present, but getString may still yield null, which is stored and
            // returned by getFolderPath.
            melbeNexFragmentArgs.arguments.put("folderPath", bundle.getString("folderPath"));
        } else {
            throw new IllegalArgumentException("Required argument \"folderPath\" is missing and does not have an android:defaultValue");
        }
        return melbeNexFragmentArgs;
    }

    @NonNull
    public final FileType getFileType() {
        return (FileType) this.arguments.get("fileType");
    }

    public final String getFolderPath() {
        return (String) this.arguments.get("folderPath");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && MelbeNexFragmentArgs.class == object.getClass()) {
            MelbeNexFragmentArgs melbeNexFragmentArgs = (MelbeNexFragmentArgs) object;
            // Key presence is compared before the values, so one object that lacks a key and one
            // that holds a null for it are not equal.
            if (this.arguments.containsKey("fileType") != melbeNexFragmentArgs.arguments.containsKey("fileType")) {
                return false;
            }
            if (this.getFileType() != null ? !this.getFileType().equals(melbeNexFragmentArgs.getFileType()) : melbeNexFragmentArgs.getFileType() != null) {
                return false;
            }
            if (this.arguments.containsKey("folderPath") != melbeNexFragmentArgs.arguments.containsKey("folderPath")) {
                return false;
            }

            return this.getFolderPath() != null ? this.getFolderPath().equals(melbeNexFragmentArgs.getFolderPath()) : melbeNexFragmentArgs.getFolderPath() == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses multiplier 31 and 0 for a null field; with both fields null the result is (0 + 31)
        // * 31 + 0 = 961.
        return ((this.getFileType() != null ? this.getFileType().hashCode() : 0) + 31) * 31 + (this.getFolderPath() != null ? this.getFolderPath().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MelbeNexFragmentArgs{fileType=" + this.getFileType() + ", folderPath=" + this.getFolderPath() + "}";
    }
}
