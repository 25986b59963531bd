/*
 * Describes a navigation action toward a recovery destination, carrying a required file type and
 * an optional folder path. The constructor stores both in a raw map; getArguments converts the map
 * into a Bundle for the AndroidX Navigation controller, while the getters, equals, hashCode and
 * toString read the same keys, so an added argument must be handled in each of them.
 */
package app.scanpreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToMelbeNex implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionToMelbeNex(FileType fileType, String folderPath) {
        // Only fileType is checked; folderPath may be null and is stored as given, so both keys
        // exist after construction.
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fileType", fileType);
        this.arguments.put("folderPath", folderPath);
    }

    @Override
    public int getActionId() {
        return R.id.action_to_file_recovery;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fileType")) {
            FileType fileType = (FileType) this.arguments.get("fileType");
            // Chooses how to write fileType from the interfaces FileType implements: Parcelable
            // first, then Serializable, which covers enums; anything else throws
            // UnsupportedOperationException when the bundle is built.
            if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
                __result.putParcelable("fileType", (Parcelable)Parcelable.class.cast(fileType));
            } else if (Serializable.class.isAssignableFrom(FileType.class)) {
                __result.putSerializable("fileType", (Serializable)Serializable.class.cast(fileType));
            } else {
                throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("folderPath")) {
            // A null folderPath is written as a null string entry rather than left out, because
            // the key is always present.
            __result.putString("folderPath", (String)this.arguments.get("folderPath"));
        }
        return __result;
    }

    public FileType getFileType() {
        return (FileType) this.arguments.get("fileType");
    }

    public String getFolderPath() {
        return (String) this.arguments.get("folderPath");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToMelbeNex that = (ActionToMelbeNex) object;
        if (this.arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
            return false;
        }
        if (getFileType() != null ? !getFileType().equals(that.getFileType()) : that.getFileType() != null) {
            return false;
        }
        if (this.arguments.containsKey("folderPath") != that.arguments.containsKey("folderPath")) {
            return false;
        }
        // Null-safe equality, so two directions that both hold a null folder path compare equal.
        if (getFolderPath() != null ? !getFolderPath().equals(that.getFolderPath()) : that.getFolderPath() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        result = (31 * result) + (getFileType() != null ? getFileType().hashCode() : 0);
        // A null path contributes 0; with file-type hash h and a null path the result is
        // 31*(31*(31+h)+0) plus the action id.
        result = (31 * result) + (getFolderPath() != null ? getFolderPath().hashCode() : 0);
        result = (31 * result) + getActionId();
        return result;
    }

    public String toString() {
        return "ActionToMelbeNex(actionId=" + getActionId() + "){"
                + "fileType=" + getFileType()
                + ", folderPath=" + getFolderPath()
            + "}";
    }
}
