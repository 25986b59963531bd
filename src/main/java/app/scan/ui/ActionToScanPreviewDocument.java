/*
 * Navigation action to the document variant of the scan preview, carrying a non-null FileType and
 * a backup flag. The two values go into a map at construction, and getArguments turns them into a
 * Bundle. The getters, equals, hashCode and toString read back from that map. It matches
 * ActionToScanPreview except for its action id and its printed name.
 */
package app.scan.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToScanPreviewDocument implements NavDirections {

    /**
     * Argument store keyed by name. Both entries are written in the constructor, so the getters
     * always find a value.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null fileType is rejected at once with IllegalArgumentException. The boolean is boxed when
     * put into the map.
     */
    public ActionToScanPreviewDocument(FileType fileType, boolean backup) {
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fileType", fileType);
        this.arguments.put("backup", backup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fileType")) {
            FileType fileType = (FileType) arguments.get("fileType");
            // The decision uses the FileType class itself, so the branch is fixed for all calls.
            // An enum FileType is Serializable and lands in putSerializable unless it is also
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
                __result.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
            } else if (Serializable.class.isAssignableFrom(FileType.class)) {
                __result.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
            } else {
                throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("backup")) {
            // Unboxing the stored Boolean; this relies on the constructor having put the key.
            boolean backup = (boolean) arguments.get("backup");
            __result.putBoolean("backup", backup);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.actionToScanPreviewDocument;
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
        // Exact class match; subclasses are treated as unequal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToScanPreviewDocument that = (ActionToScanPreviewDocument) object;
        if (arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
            return false;
        }
        // Compares file types with equals, treating two nulls as equal.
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
        // Example: a fileType hash of 5 with backup false and action id a gives (36 * 31 + 0) * 31
        // + a = 34596 + a, wrapping on int overflow.
        result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
        result = 31 * result + (getBackup() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // The printed form starts with the action id, then lists fileType and backup.
        return "ActionToScanPreviewDocument(actionId=" + getActionId() + "){"
                + "fileType=" + getFileType()
                + ", backup=" + getBackup()
                + "}";
    }
}
