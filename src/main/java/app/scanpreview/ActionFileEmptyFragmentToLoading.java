/*
 * Describes one navigation action from the empty-files screen to a loading destination, carrying a
 * required file type and a backup flag. The constructor fills a raw map, getArguments turns that
 * map into a Bundle for the AndroidX Navigation controller, and the getters, equals, hashCode and
 * toString all read the same two keys, so any new argument has to be added in each of them.
 */
package app.scanpreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionFileEmptyFragmentToLoading implements NavDirections {
    /**
     * Keyed by argument name; the constructor always stores both keys, so every lookup in this
     * class finds them.
     */
    public final HashMap arguments = new HashMap();

    public ActionFileEmptyFragmentToLoading(FileType fileType, boolean backup) {
        // Rejecting null here lets getArguments and getFileType cast the stored value without a
        // null branch of their own.
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fileType", fileType);
        this.arguments.put("backup", backup);
    }

    @Override
    public int getActionId() {
        return R.id.action_fileEmptyFragment_to_loading;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fileType")) {
            FileType fileType = (FileType) this.arguments.get("fileType");
            // Prefers Parcelable when FileType implements it; otherwise an enum or any other
            // Serializable type goes through putSerializable, and a type that is neither fails
            // here when the bundle is built.
            if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
                __result.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
            } else if (Serializable.class.isAssignableFrom(FileType.class)) {
                __result.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
            } else {
                throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("backup")) {
            __result.putBoolean("backup", (Boolean) this.arguments.get("backup"));
        }
        return __result;
    }

    public boolean getBackup() {
        // Unboxes the stored Boolean, which cannot be absent because the constructor always puts
        // it.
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
        ActionFileEmptyFragmentToLoading that = (ActionFileEmptyFragmentToLoading) object;
        if (this.arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
            return false;
        }
        // Null-safe comparison of the file types, run only after both sides agree on whether the
        // key exists.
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
        // Combines fields with the 31 multiplier: with file-type hash h, backup true and action id
        // a, the result is 31*(31*(31+h)+1)+a, so two directions differing only in backup hash
        // differently.
        result = (31 * result) + (getFileType() != null ? getFileType().hashCode() : 0);
        result = (31 * result) + (getBackup() ? 1 : 0);
        result = (31 * result) + getActionId();
        return result;
    }

    public String toString() {
        return "ActionFileEmptyFragmentToLoading(actionId=" + getActionId() + "){"
                + "fileType=" + getFileType()
                + ", backup=" + getBackup()
                + "}";
    }
}
